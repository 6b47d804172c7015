/*
 * Reply wrapping experience posts under data.list, plus an is_share int at the top level. Posts
 * and their file entries are Serializable, so a whole post can travel as one value. Most post
 * fields also have setters, so a post can be built or edited piece by piece. The image, video and
 * annex lists hold FileBean entries, each with one file value.
 */
package com.melmelin.fute.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JinyanModle {
    private int e;
    private String msg;
    private int is_share;
    private DataBean data;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public int getIs_share() {
        return is_share;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until filled; the getter returns this same ArrayList.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        /**
         * One shared experience post; passed whole as the "jinyanxq" extra. zan (likes) is a
         * number kept as text.
         */
        public static class ListBean implements Serializable {
            private int exp_id;
            private String title;
            private String content;
            private String adname;
            private String create_time;
            private String shopname;
            /**
             * Kept as text, so counting on zan needs a parse, such as "12" to 12, and then
             * String.valueOf to store the result back through setZan.
             */
            private String zan;
            /**
             * cai has a setter but no getter, so it can be written but not read back through this
             * class.
             */
            private String cai;
            private int read;
            private List<FileBean> image;
            private List<FileBean> video;
            private List<FileBean> annex;

            public int getExp_id() {
                return exp_id;
            }

            public void setExp_id(int exp_id) {
                this.exp_id = exp_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            /**
             * shopname has no setter, so a post built through setters leaves it null. Setters
             * exist for every field that SearchModel.ItemsBean also carries.
             */
            public String getShopname() {
                return shopname;
            }

            public String getZan() {
                return zan;
            }

            public void setZan(String zan) {
                this.zan = zan;
            }

            public void setCai(String cai) {
                this.cai = cai;
            }

            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public List<FileBean> getImage() {
                return image;
            }

            /**
             * Serializing the post also writes the list passed here, so it must be a serializable
             * List such as ArrayList; the same holds for setVideo and setAnnex.
             */
            public void setImage(List<FileBean> image) {
                this.image = image;
            }

            public List<FileBean> getVideo() {
                return video;
            }

            public void setVideo(List<FileBean> video) {
                this.video = video;
            }

            public List<FileBean> getAnnex() {
                return annex;
            }

            public void setAnnex(List<FileBean> annex) {
                this.annex = annex;
            }

            /**
             * Must stay Serializable: otherwise, writing a ListBean whose image, video or annex
             * lists hold entries would fail with NotSerializableException.
             */
            public static class FileBean implements Serializable {
                private String file;

                public String getFile() {
                    return file;
                }
            }
        }
    }
}
