package com.melmelin.fute.modle;

/**
 * Common reply: e is 0 on success, -886 when the session has expired, -4 when the data was already
 * uploaded. link and name are only filled by getCarChildsFile (download link and file name).
 */
public class BaseModel {
    private int e;
    private String msg;
    private String link;
    private String name;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
