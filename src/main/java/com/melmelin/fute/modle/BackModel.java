/*
 * Holds e and msg from a reply, readable only through getters.
 */
package com.melmelin.fute.modle;

public class BackModel {
    private int e;
    private String msg;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }
}
