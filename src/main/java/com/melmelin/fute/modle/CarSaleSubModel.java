/*
 * Reply describing a three-level tree: items hold childs of ChildBean, which hold childs of
 * DoubleChildBean. Apart from ChildBean.checked, every field is read-only, so the tree stays as
 * received while code toggles selection on the middle level.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class CarSaleSubModel {
    private int e;
    private String msg;
    private List<ItemsBean> items;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String title;
        private String content;
        private String file;
        private String thumb;
        private String infoid;
        /**
         * Null unless filled; every getChilds call returns the same list object.
         */
        private List<ChildBean> childs;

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

        public String getInfoid() {
            return infoid;
        }

        public List<ChildBean> getChilds() {
            return childs;
        }
    }

    /**
     * configure holds the hotspot position as "x,y". checked is the local selection in the contrast list.
     */
    public static class ChildBean {
        private String title;
        private String content;
        private String file;
        private String thumb;
        private String filetype;
        private String infoid;
        private String showtype;
        /**
         * Kept as text, unlike CarPointModel.ItemBean, which stores x and y as ints, so this value
         * has to be split and parsed before it can be used as a position.
         */
        private String configure;
        /**
         * False until setChecked runs. Nothing here keeps it in step with the other items, so
         * callers that allow only one selection must clear the other flags themselves.
         */
        private boolean checked;
        private List<DoubleChildBean> childs;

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

        public String getFiletype() {
            return filetype;
        }

        public String getInfoid() {
            return infoid;
        }

        public String getShowtype() {
            return showtype;
        }

        public String getConfigure() {
            return configure;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<DoubleChildBean> getChilds() {
            return childs;
        }
    }

    /**
     * Leaf of the tree with only a title and an infoid, both read-only.
     */
    public static class DoubleChildBean {
        private String title;
        private String infoid;

        public String getTitle() {
            return title;
        }

        public String getInfoid() {
            return infoid;
        }
    }
}
