package com.melmelin.fute.modle;

/**
 * One login, uploaded as JSON. time is in seconds.
 */
public class LoginTimeModel {
    private String adviserid;
    private String time;

    public void setAdviserid(String adviserid) {
        this.adviserid = adviserid;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
