/*
 * Groups a car name with expose, good and bad title and content pairs. It also holds a list of
 * entries, each with a title, content and car model.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class SpeechcraftModel {
    public String exposecontent;
    public String exposetitle;
    public String goodcontent;
    public String goodtitle;
    public String badcontent;
    public String badtitle;
    public String carname;
    public List<ContentBean> content;

    public static class ContentBean {
        public String title;
        public String content;
        public String carmodel;
    }
}
