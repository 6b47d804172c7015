/*
 * Declares an empty class with no fields or methods.
 */
package com.melmelin.fute.modle;

public class ReadVideoModel {
}
