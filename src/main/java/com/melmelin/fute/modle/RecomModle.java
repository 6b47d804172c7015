/*
 * Holds e and msg as public fields, with no accessors.
 */
package com.melmelin.fute.modle;

public class RecomModle {
    public int e;
    public String msg;
}
