/*
 * A mutable bean: its setters let code assemble a frame entry and its hotspot list, and its
 * getters read them back. Each hotspot carries the same eight text fields as
 * CarSaleSubModel.ChildBean, but holds its position as two ints instead of one text value.
 */
package com.melmelin.fute.modle;

import java.util.List;

/**
 * Hotspots of one 360 frame, kept in point.json next to the frames. filename is the frame file name.
 */
public class CarPointModel {
    private String filename;
    /**
     * Stored by reference: setChilds keeps the caller's list and getChilds hands it back, so edits
     * made through either side show in both.
     */
    private List<ItemBean> childs;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public List<ItemBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ItemBean> childs) {
        this.childs = childs;
    }

    /**
     * x and y are the hotspot position in screen pixels.
     */
    public static class ItemBean {
        /**
         * Default 0 until set, which cannot be told apart from a hotspot placed at 0.
         */
        private int x;
        private int y;
        private String configure;
        private String content;
        private String file;
        private String filetype;
        private String infoid;
        private String showtype;
        private String thumb;
        private String title;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        /**
         * configure, infoid and showtype have setters but no getters, so other code can write them
         * but not read them back through this class.
         */
        public void setConfigure(String configure) {
            this.configure = configure;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public void setInfoid(String infoid) {
            this.infoid = infoid;
        }

        public void setShowtype(String showtype) {
            this.showtype = showtype;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
