/*
 * Holds one post: a title, a user name, text in Connt, a vido flag and an ArrayList of image URL
 * strings, each with plain accessors. The list setter stores the caller's own list, so later
 * changes to that list show through getImagUrl.
 */
package com.melmelin.fute.modle;

import java.util.ArrayList;

public class JinYanModel {

    private String Title;
    private String Username;
    private String Connt;
    private boolean vido;
    private ArrayList<String> ImagUrl;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getConnt() {
        return Connt;
    }

    public void setConnt(String Connt) {
        this.Connt = Connt;
    }

    public boolean isVido() {
        return vido;
    }

    public void setVido(boolean vido) {
        this.vido = vido;
    }

    public ArrayList<String> getImagUrl() {
        return ImagUrl;
    }

    public void setImagUrl(ArrayList<String> ImagUrl) {
        this.ImagUrl = ImagUrl;
    }

}
