/*
 * Reply wrapping a list of articles under data.list, each with title, file, thumb, infoid, read
 * and share counts and an isnew int. Only isnew can be changed after filling.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class CePingModle {
    private int e;
    private String msg;
    /**
     * Null if the reply has no data; check it before calling getData().getList().
     */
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String file;
            private String thumb;
            private String infoid;
            private int readnum;
            private int sharenum;
            private int isnew;

            public String getTitle() {
                return title;
            }

            public String getFile() {
                return file;
            }

            public String getThumb() {
                return thumb;
            }

            public String getInfoid() {
                return infoid;
            }

            public int getReadnum() {
                return readnum;
            }

            public int getSharenum() {
                return sharenum;
            }

            public int getIsnew() {
                return isnew;
            }

            /**
             * Overwrites isnew on the item in place, so every holder of the same list sees the new
             * value.
             */
            public void setIsnew(int isnew) {
                this.isnew = isnew;
            }
        }
    }
}
