/*
 * Response model whose items list carries the image addresses in content; e and msg have no
 * getters here.
 */
package com.melmelin.fute.activity.xiaoshou;

import java.util.List;

public class ImgDataBean {
    private int e;
    private String msg;
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * content is an image URL.
     */
    public static class ItemsBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
