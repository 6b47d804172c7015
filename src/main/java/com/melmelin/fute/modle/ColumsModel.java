/*
 * Wraps a response with status e, message msg and a data object. The data object's only content is
 * an ArrayList of TwoBean entries, each with an integer ID, a name, a yesxuan flag and an integer
 * isnew.
 */
package com.melmelin.fute.modle;

import java.util.ArrayList;

public class ColumsModel {

    private int e;
    private String msg;
    private DataBean data;

    public int getE() {
        return e;
    }

    public void setE(int e) {
        this.e = e;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null until setTwo is called, so getTwo can return null.
         */
        private ArrayList<TwoBean> two;

        public ArrayList<TwoBean> getTwo() {
            return two;
        }

        public void setTwo(ArrayList<TwoBean> two) {
            this.two = two;
        }

        public static class TwoBean {

            private int twoid;
            private String name;
            /**
             * Defaults to false when it is not set. It is read through isYesxuan, the JavaBean
             * accessor form for booleans.
             */
            private boolean yesxuan;

            /**
             * Kept as an int, not a boolean, so nothing here fixes what values other than 0 and 1
             * mean.
             */
            private int isnew;

            public int getTwoid() {
                return twoid;
            }

            public void setTwoid(int twoid) {
                this.twoid = twoid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isYesxuan() {
                return yesxuan;
            }

            public void setYesxuan(boolean yesxuan) {
                this.yesxuan = yesxuan;
            }

            public int getIsnew() {
                return isnew;
            }

            public void setIsnew(int isnew) {
                this.isnew = isnew;
            }
        }
    }
}
