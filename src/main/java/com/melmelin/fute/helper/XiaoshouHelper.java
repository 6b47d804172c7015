/*
 * Lazily created shared holder: one screen writes the public fields and the next reads them, and
 * values stay until overwritten.
 */
package com.melmelin.fute.helper;

import com.melmelin.fute.modle.ParDataOnlyModel;

/**
 * 销售资料库：列表页把选中的资料交给ZiContentActivity
 */
public class XiaoshouHelper {
    private static XiaoshouHelper instance;
    public String title;
    public String url;
    public String file;
    public ParDataOnlyModel.ItemsBean itemsBean;

    public static XiaoshouHelper getInstance() {
        if (instance == null) {
            instance = new XiaoshouHelper();
        }
        return instance;
    }
}
