package com.melmelin.fute.modle;

/**
 * One read (infotype "1") or share (infotype "2") hit, uploaded as JSON. time is in seconds.
 */
public class DataScaleModel {
    private String infoid;
    private String infotype;
    private String time;
    private String hits;

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public void setInfotype(String infotype) {
        this.infotype = infotype;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }
}
