/*
 * Holds a status e, strings u, t and msg, and a list of version items. Each item keeps versioncode
 * as a long, so codes compare numerically.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class UpdateVersionModel {

    public int e;
    public String u;
    public String t;
    public String msg;
    public List<ItemBean> items;

    public static class ItemBean {

        public String title;
        public String updatelink;
        public String versiontype;
        public String isforce;
        public long versioncode;
        public String version;
        public String content;
        public String type;
    }
}
