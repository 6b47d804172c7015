/*
 * Lazily created single instance whose fields each hold their own name as a string, read through
 * getters. Nothing in the class changes these values, so every caller sees the same fixed keys.
 */
package com.melmelin.fute.dbmodle;

/**
 * 汽车信息
 */
public class QueryCarInfoBean {

    private String InfoID = "InfoID";
    private String CarID = "CarID";
    private String ChannelID = "ChannelID";
    private String ParentID = "ParentID";
    private String Title = "Title";
    private String Content = "Content";

    private String File = "File";
    private static volatile QueryCarInfoBean infoBean;

    private QueryCarInfoBean() {
    }


    /**
     * Double-checked locking: the volatile field lets the unlocked first check skip the lock once
     * the instance exists. The check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static QueryCarInfoBean getInstance() {
        if (infoBean == null) {//第一次判断
            synchronized (QueryCarInfoBean.class) {//加锁
                if (infoBean == null) {//第二次判断
                    infoBean = new QueryCarInfoBean();
                }

            }
        }
        return infoBean;

    }

    /**
     * Unlike getInstance, this returns null until getInstance has run once.
     */
    public static QueryCarInfoBean getInfoBean() {
        return infoBean;
    }

    public String getInfoID() {
        return InfoID;
    }

    public String getCarID() {
        return CarID;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public String getParentID() {
        return ParentID;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getFile() {
        return File;
    }

}
