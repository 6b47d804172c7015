/*
 * Sugar ORM record of a text hits value per adviserid, videotype and time.
 */
package com.melmelin.fute.dbmodle;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

@Table
public class PlayerNumModel extends SugarRecord {
    private String adviserid;
    private String videotype;
    private String hits;
    private String time;

    /**
     * Arguments are stored in this order; swapping two Strings still compiles but puts the values
     * in the wrong columns.
     */
    public PlayerNumModel(String adviserid, String videotype, String hits, String time) {
        this.adviserid = adviserid;
        this.videotype = videotype;
        this.hits = hits;
        this.time = time;
    }

    /**
     * Sugar ORM creates instances reflectively when reading rows, and that needs this no-argument
     * constructor once another constructor exists.
     */
    public PlayerNumModel() {
    }

    public String getAdviserid() {
        return adviserid;
    }

    public void setAdviserid(String adviserid) {
        this.adviserid = adviserid;
    }

    public String getVideotype() {
        return videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
