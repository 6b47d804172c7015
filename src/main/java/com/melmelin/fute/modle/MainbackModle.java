/*
 * Reply exposing one isnew int inside data. getData() is null if data is absent, so check it
 * before calling getIsnew().
 */
package com.melmelin.fute.modle;

public class MainbackModle {
    private int e;
    private String msg;
    private DataBean data;

    public int getE() {
        return e;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isnew;

        public int getIsnew() {
            return isnew;
        }
    }
}
