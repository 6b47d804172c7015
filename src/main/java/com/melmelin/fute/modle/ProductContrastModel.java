/*
 * Holds an order and a root string with a list of content entries, each with its own order and
 * main text.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class ProductContrastModel {

    public String order;
    public String root;
    public List<ContentBean> content;

    public static class ContentBean {

        public String order;
        public String main;
    }
}
