package com.melmelin.fute.modle;

import java.util.ArrayList;

/**
 * data holds the URLs of the uploaded files.
 */
public class FileBackModle {
    private int e;
    private String msg;
    private ArrayList<String> data;

    public int getE() {
        return e;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
