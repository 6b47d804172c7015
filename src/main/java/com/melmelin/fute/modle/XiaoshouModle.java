/*
 * Bare response holder that exposes e and msg as public fields, with no getters.
 */
package com.melmelin.fute.modle;

public class XiaoshouModle {
    public int e;
    public String msg;
}
