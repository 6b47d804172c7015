/*
 * Response model with an e status code, a message and a list of labels. Each label has an id, a
 * name and an isread flag; the setter is the only mutator, so a screen can mark labels as chosen
 * on the parsed list.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class AddjinyantypeModel {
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
     * isread marks the chosen label.
     */
    public static class ItemsBean {
        private int id;
        private String name;
        private boolean isread;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isIsread() {
            return isread;
        }

        public void setIsread(boolean isread) {
            this.isread = isread;
        }
    }
}
