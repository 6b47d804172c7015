/*
 * Holds e and msg as public fields, read and written directly.
 */
package com.melmelin.fute.modle;

public class FineModle {
    public int e;
    public String msg;
}
