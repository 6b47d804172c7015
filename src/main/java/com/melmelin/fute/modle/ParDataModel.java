/*
 * Reply listing category items with ids, title, url, file, icon and haveson text, an isnew int and
 * the local isread flag. Only isnew and isread can be changed, and e and msg have no getters.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class ParDataModel {
    private int e;
    private String msg;
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * haveson is "0" for a leaf. isread marks the chosen category.
     */
    public static class ItemsBean {
        private String dataid;
        private String title;
        private String url;
        private String file;
        private String icon;
        /**
         * Text, so test it with equals("0"), not ==.
         */
        private String haveson;
        private int isnew;
        private boolean isread;

        public String getDataid() {
            return dataid;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getFile() {
            return file;
        }

        public String getIcon() {
            return icon;
        }

        public String getHaveson() {
            return haveson;
        }

        public int getIsnew() {
            return isnew;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        /**
         * isread has a setter but no getter, so it is written here but cannot be read back through
         * this class.
         */
        public void setIsread(boolean isread) {
            this.isread = isread;
        }
    }
}
