/*
 * Reply wrapping column entries under data.list, each with infoid, title, content, file, thumb and
 * three int counters. Counters can be changed in place through setters, while the text fields stay
 * read-only; msg has no getter.
 */
package com.melmelin.fute.modle;

import java.util.ArrayList;

public class GetColums {
    private int e;
    private String msg;
    /**
     * Null when the reply carries no data, so getData().getList() needs a null check first.
     */
    private DataBean data;

    public int getE() {
        return e;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String infoid;
            private String title;
            private String content;
            private String file;
            private String thumb;
            private int readnum;
            private int sharenum;
            private int isnew;

            public String getInfoid() {
                return infoid;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getFile() {
                return file;
            }

            public String getThumb() {
                return thumb;
            }

            public int getReadnum() {
                return readnum;
            }

            public void setReadnum(int readnum) {
                this.readnum = readnum;
            }

            public int getSharenum() {
                return sharenum;
            }

            /**
             * Replaces the count outright rather than adding to it. One more share is
             * setSharenum(getSharenum() + 1), which turns 2 into 3.
             */
            public void setSharenum(int sharenum) {
                this.sharenum = sharenum;
            }

            public int getIsnew() {
                return isnew;
            }

            /**
             * Sets isnew directly on the shared item; every holder of the list sees it.
             */
            public void setIsnew(int isnew) {
                this.isnew = isnew;
            }
        }
    }
}
