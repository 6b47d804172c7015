/*
 * Declares an empty class that holds no data.
 */
package com.melmelin.fute.modle;

public class SunModel {
}
