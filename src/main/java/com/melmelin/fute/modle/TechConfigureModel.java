/*
 * Reply listing configuration entries with title, thumb, file, filetype, link, articleid and an
 * isnew int. msg has no getter, and only isnew can be changed.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class TechConfigureModel {
    private int e;
    private String msg;
    /**
     * Null unless filled; getItems returns the same list, so a setIsnew call on an element is seen
     * by every holder.
     */
    private List<ItemsBean> items;

    public int getE() {
        return e;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String title;
        private String thumb;
        private String file;
        /**
         * Text, so compare it with equals.
         */
        private String filetype;
        private String link;
        private String articleid;
        private int isnew;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getFile() {
            return file;
        }

        public String getFiletype() {
            return filetype;
        }

        public String getLink() {
            return link;
        }

        public String getArticleid() {
            return articleid;
        }

        public int getIsnew() {
            return isnew;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }
    }
}
