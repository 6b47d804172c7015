/*
 * Holds one information record. It has string IDs for itself, its car, its channel and its parent,
 * plus a title, content and a file value. Each private field is reached only through its own
 * getter and setter. These read or write the field without checks, so null is stored as given.
 */
package com.melmelin.fute.modle;

public class CarInfosModel {

    private String InfoID;
    private String CarID;
    private String ChannelID;
    private String ParentID;
    private String Title;
    private String Content;
    private String File;

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String InfoID) {
        this.InfoID = InfoID;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String CarID) {
        this.CarID = CarID;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String ChannelID) {
        this.ChannelID = ChannelID;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String ParentID) {
        this.ParentID = ParentID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String File) {
        this.File = File;
    }
}
