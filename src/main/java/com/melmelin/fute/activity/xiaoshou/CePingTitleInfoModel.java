/*
 * Response model for a list of tab titles: a status code e, a message, and data holding the list
 * one, whose items each carry a name, a kind oneid and an isnew flag; the code reads them only
 * through getters, and msg has none.
 */
package com.melmelin.fute.activity.xiaoshou;

import java.util.List;

public class CePingTitleInfoModel {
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
        /**
         * Stays null when nothing fills it, so callers looping over getOne() need a null check.
         */
        private List<OneBean> one;

        public List<OneBean> getOne() {
            return one;
        }

        /**
         * oneid is the tab kind: 1 video, 3 text, anything else images.
         */
        public static class OneBean {
            private String name;
            private int oneid;
            private int isnew;

            public String getName() {
                return name;
            }

            public int getOneid() {
                return oneid;
            }

            public int getIsnew() {
                return isnew;
            }
        }
    }
}
