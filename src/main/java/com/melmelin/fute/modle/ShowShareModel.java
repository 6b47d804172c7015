/*
 * Declares an empty class with no members of any kind.
 */
package com.melmelin.fute.modle;

public class ShowShareModel {
}
