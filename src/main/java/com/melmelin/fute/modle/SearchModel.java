/*
 * Reply listing mixed search hits under items. Each hit carries link, media and article fields,
 * plus the post fields used when type is "emp". The file lists reuse JinyanModle's FileBean, so
 * post media in a search hit have the same shape as in a post list. All fields are read-only, and
 * e and msg have no getters.
 */
package com.melmelin.fute.modle;

import com.melmelin.fute.modle.JinyanModle.DataBean.ListBean.FileBean;
import java.util.List;

public class SearchModel {
    private int e;
    private String msg;
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * type is "link", "video", "img", "emp" (an experience post, with the post fields) or a web page.
     */
    public static class ItemsBean {
        /**
         * Text, so branch on it with equals, for example "emp".equals(type), which also tolerates
         * a null type.
         */
        private String type;
        private String title;
        private String url;
        private String file;
        private String thumb;
        private String articleid;
        /**
         * These post fields match the setters of JinyanModle's ListBean, so a hit can be copied
         * into one; shopname is not carried here.
         */
        private int exp_id;
        private String adname;
        private String create_time;
        private String zan;
        private String cai;
        private int read;
        private List<FileBean> image;
        private List<FileBean> video;
        private List<FileBean> annex;
        private String content;

        public String getType() {
            return type;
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

        public String getArticleid() {
            return articleid;
        }

        public int getExp_id() {
            return exp_id;
        }

        public String getAdname() {
            return adname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getZan() {
            return zan;
        }

        public String getCai() {
            return cai;
        }

        public int getRead() {
            return read;
        }

        public List<FileBean> getImage() {
            return image;
        }

        public List<FileBean> getVideo() {
            return video;
        }

        public List<FileBean> getAnnex() {
            return annex;
        }

        public String getContent() {
            return content;
        }
    }
}
