/*
 * Response holder for a list of entries that each carry a title, body text, a file and a thumbnail
 * reference and an infoid. e and msg are stored here but have no getters, so readers reach only
 * getItems and the entry fields.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class VideoModel {
    private int e;
    private String msg;
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String title;
        private String content;
        private String file;
        private String thumb;
        private String infoid;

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
    }
}
