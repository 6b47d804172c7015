/*
 * Sugar ORM record pairing an adviserid with a time, both stored as unchecked text, so the time
 * format is up to the callers.
 */
package com.melmelin.fute.dbmodle;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

@Table
public class LoginTimeDBModel extends SugarRecord {
    private String adviserid;
    private String time;

    public String getAdviserid() {
        return adviserid;
    }

    public void setAdviserid(String adviserid) {
        this.adviserid = adviserid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
