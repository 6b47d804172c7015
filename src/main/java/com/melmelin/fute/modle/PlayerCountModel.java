package com.melmelin.fute.modle;

/**
 * Play count of one video type, uploaded as JSON. time is in seconds.
 */
public class PlayerCountModel {
    private String adviserid;
    private String hits;
    private String videotype;
    private String time;

    public void setAdviserid(String adviserid) {
        this.adviserid = adviserid;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
