/*
 * Reply holding a list of car tabs under data.one; each tab has carname, carid and isnew, all
 * read-only, plus the local yes flag.
 */
package com.melmelin.fute.modle;

import java.util.ArrayList;

public class CePingTitleModle {
    private int e;
    private String msg;
    private DataBean data;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Declared as ArrayList, so getOne returns the concrete, mutable list that callers share.
         */
        private ArrayList<OneBean> one;

        public ArrayList<OneBean> getOne() {
            return one;
        }

        /**
         * yes marks the selected tab; it is not part of the reply.
         */
        public static class OneBean {
            private String carname;
            private String carid;
            private int isnew;
            private boolean yes;

            public String getCarname() {
                return carname;
            }

            public String getCarid() {
                return carid;
            }

            public int getIsnew() {
                return isnew;
            }

            public boolean isYes() {
                return yes;
            }

            /**
             * Sets only this item; callers must clear yes on the other items themselves to keep a
             * single tab marked.
             */
            public void setYes(boolean yes) {
                this.yes = yes;
            }
        }
    }
}
