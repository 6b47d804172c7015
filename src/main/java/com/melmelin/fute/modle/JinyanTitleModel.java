/*
 * Reply listing categories by int id and name, plus an is_share int; everything is read-only.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class JinyanTitleModel {
    private int e;
    private String msg;
    private int is_share;
    /**
     * Null unless filled; getItems returns the list itself, not a copy.
     */
    private List<ItemsBean> items;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public int getIs_share() {
        return is_share;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
