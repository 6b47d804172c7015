/*
 * Holds a click record as three strings: an info ID, a hit count and an adviser ID, each with a
 * plain getter and setter. Hits is a string, so it must be parsed before any arithmetic.
 */
package com.melmelin.fute.modle;

public class ClickTempModel {
    private String infoid;
    private String hits;
    private String adviserid;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getAdviserid() {
        return adviserid;
    }

    public void setAdviserid(String adviserid) {
        this.adviserid = adviserid;
    }
}
