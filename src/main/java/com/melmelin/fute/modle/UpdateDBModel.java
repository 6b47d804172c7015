/*
 * Holds a status e, a message, a db string and a list of items. Each item names a file, a delete
 * flag and a file type, all as strings.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class UpdateDBModel {

    public int e;
    public String msg;
    public String db;
    public List<ItemsBean> items;

    public static class ItemsBean {

        public String File;
        public String IsDel;
        public String FileType;
    }
}
