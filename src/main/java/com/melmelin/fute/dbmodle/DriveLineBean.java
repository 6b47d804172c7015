/*
 * Sugar ORM record for one drive route entry, also Serializable so it can go into an object stream
 * or a Bundle. It holds ids, adviser fields, a map flag, a local map path, title text and sounds
 * text. Every field is a String set and read through plain accessors with no checks or defaults,
 * so any field left unset stays null.
 */
package com.melmelin.fute.dbmodle;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table
public class DriveLineBean extends SugarRecord implements Serializable {
    /**
     * An ordinary column: SugarRecord keeps its own row id, and nothing here makes driveLineBeanId
     * unique.
     */
    private String driveLineBeanId;//主键id
    private String driveLineId;//路线id
    private String carId;
    private String guwenId;//顾问id
    private String guwenName;//顾问名字
    /**
     * Text rather than a boolean, so callers must compare it with whatever string they write for
     * yes; nothing here restricts its values.
     */
    private String hasMap;//是否有地图
    private String mapLocalPath;//地图本地路径
    private String lineTiele;//路线说明标题
    private String sounds;//路线解说词


    public String getDriveLineBeanId() {
        return driveLineBeanId;
    }

    public void setDriveLineBeanId(String driveLineBeanId) {
        this.driveLineBeanId = driveLineBeanId;
    }

    public String getDriveLineId() {
        return driveLineId;
    }

    public void setDriveLineId(String driveLineId) {
        this.driveLineId = driveLineId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }


    public String getGuwenId() {
        return guwenId;
    }

    public void setGuwenId(String guwenId) {
        this.guwenId = guwenId;
    }

    public String getGuwenName() {
        return guwenName;
    }

    public void setGuwenName(String guwenName) {
        this.guwenName = guwenName;
    }

    public String getHasMap() {
        return hasMap;
    }

    public void setHasMap(String hasMap) {
        this.hasMap = hasMap;
    }

    public String getMapLocalPath() {
        return mapLocalPath;
    }

    public void setMapLocalPath(String mapLocalPath) {
        this.mapLocalPath = mapLocalPath;
    }

    public String getLineTiele() {
        return lineTiele;
    }

    public void setLineTiele(String lineTiele) {
        this.lineTiele = lineTiele;
    }

    public String getSounds() {
        return sounds;
    }

    public void setSounds(String sounds) {
        this.sounds = sounds;
    }

}
