/*
 * Reply exposing one isnew int inside datas, along with e and msg. getDatas() is null when datas
 * is absent, so check it first.
 */
package com.melmelin.fute.modle;

public class NewMsgModel {
    private int e;
    private String msg;
    private DatasBean datas;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private int isnew;

        public int getIsnew() {
            return isnew;
        }
    }
}
