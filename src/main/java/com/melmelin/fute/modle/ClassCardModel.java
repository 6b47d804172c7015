/*
 * Reply listing monthly schedule entries, each with content, year and month, all read-only; msg
 * has no getter.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class ClassCardModel {
    private int e;
    private String msg;
    private List<ItemsBean> items;

    public int getE() {
        return e;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * content is the image URL of the month's schedule.
     */
    public static class ItemsBean {
        private String content;
        /**
         * Ints default to 0, so an entry missing year or month reads as 0 rather than failing.
         */
        private int year;
        private int month;

        public String getContent() {
            return content;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }
    }
}
