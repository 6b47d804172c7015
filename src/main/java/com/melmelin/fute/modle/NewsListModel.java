/*
 * Reply listing news entries under datas, each with a type code, time, content, url, video_id and
 * isnew. Only isnew can be changed after filling.
 */
package com.melmelin.fute.modle;

import java.util.ArrayList;

public class NewsListModel {
    private int e;
    private String msg;
    private ArrayList<DatasBean> datas;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DatasBean> getDatas() {
        return datas;
    }

    /**
     * type: 1 version update, 2 notice, 3 new speech script, 4 new video.
     */
    public static class DatasBean {
        /**
         * An int, so a code outside 1 to 4, or a missing value read as 0, matches none of the
         * listed kinds.
         */
        private int type;
        /**
         * Text, passed on as delivered with no parsing here.
         */
        private String time;
        private String content;
        private int isnew;
        private String url;
        private String video_id;

        public int getType() {
            return type;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public int getIsnew() {
            return isnew;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo_id() {
            return video_id;
        }
    }
}
