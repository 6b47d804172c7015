/*
 * Sugar ORM record that stores an infoid, a hits value and an adviserid per row, all as text.
 */
package com.melmelin.fute.dbmodle;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

@Table
public class ClickModel extends SugarRecord {
    private String infoid;
    /**
     * hits is a String, so counting means parsing it and writing the new value back as text.
     */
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
