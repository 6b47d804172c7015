package com.melmelin.fute.dbmodle;

/**
 * One column of a car model (CarSaleModle.ItemsBean.tops). Only parsed from JSON, never stored.
 */
public class CarSaleColumnModle {
    private String title;
    private String infoid;
    private String showtype;
    private String file;

    public String getTitle() {
        return title;
    }

    public String getInfoid() {
        return infoid;
    }

    public String getShowtype() {
        return showtype;
    }

    public String getFile() {
        return file;
    }
}
