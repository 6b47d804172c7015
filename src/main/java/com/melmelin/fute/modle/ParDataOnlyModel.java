/*
 * Reply listing material nodes that form a tree through son, each node with ids, links, file type,
 * update time, read count and isnew. Nodes are Serializable, so a whole subtree can travel as one
 * value, and setSon lets code attach or replace children.
 */
package com.melmelin.fute.modle;

import java.io.Serializable;
import java.util.List;

public class ParDataOnlyModel {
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
     * Node of the material tree; son holds the children.
     */
    public static class ItemsBean implements Serializable {
        private String infoid;
        private String title;
        private String url;
        private String file;
        private String thumb;
        private String video;
        private String filetype;
        private String updatetime;
        private String haveson;
        private int readnum;
        private int isnew;
        /**
         * Recursive: serializing a node also writes every descendant, and the list itself must be
         * a serializable List such as ArrayList. Null unless filled or set.
         */
        private List<ItemsBean> son;

        public String getInfoid() {
            return infoid;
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

        public String getThumb() {
            return thumb;
        }

        public String getVideo() {
            return video;
        }

        public String getFiletype() {
            return filetype;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getHaveson() {
            return haveson;
        }

        public int getReadnum() {
            return readnum;
        }

        /**
         * The readnum and isnew setters change this node only, not its children or its parent.
         */
        public void setReadnum(int readnum) {
            this.readnum = readnum;
        }

        public int getIsnew() {
            return isnew;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        public List<ItemsBean> getSon() {
            return son;
        }

        public void setSon(List<ItemsBean> son) {
            this.son = son;
        }
    }
}
