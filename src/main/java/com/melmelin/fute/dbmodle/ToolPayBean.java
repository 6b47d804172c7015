/*
 * Sugar ORM record, also Serializable, for one car entry: ids, a name, two image references, two
 * version strings, a type string and an Integer toolID. Rows are built either with the
 * eight-argument constructor or empty and filled through setters. ToolShowBean has the same fields
 * but maps to its own table.
 */
package com.melmelin.fute.dbmodle;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table
public class ToolPayBean extends SugarRecord implements Serializable {
    /**
     * An ordinary column: SugarRecord keeps its own row id, and nothing here makes CarID unique.
     */
    private String CarID;//主键id
    private String CarName;
    private String CarImg;
    private String BigImg;
    private String DelVersion;
    private String Version;
    private String CarType;
    private Integer toolID;//0显示1显示付费

    /**
     * toolID comes before itemType in the parameter list, and itemType is stored in CarType.
     */
    public ToolPayBean(String carID, String carName, String carImg, String bigImg, String delVersion, String version, Integer toolID, String itemType) {
        CarID = carID;
        CarName = carName;
        CarImg = carImg;
        BigImg = bigImg;
        DelVersion = delVersion;
        Version = version;
        this.toolID = toolID;
        this.CarType = itemType;
    }

    public ToolPayBean() {
    }

    /**
     * The type accessors read and write CarType; no getter or setter uses that field's own name.
     */
    public String getType() {
        return CarType;
    }

    public void setType(String type) {
        this.CarType = type;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getCarImg() {
        return CarImg;
    }

    public void setCarImg(String carImg) {
        CarImg = carImg;
    }

    public String getBigImg() {
        return BigImg;
    }

    public void setBigImg(String bigImg) {
        BigImg = bigImg;
    }

    public String getDelVersion() {
        return DelVersion;
    }

    public void setDelVersion(String delVersion) {
        DelVersion = delVersion;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public Integer getToolID() {
        return toolID;
    }

    public void setToolID(Integer toolID) {
        this.toolID = toolID;
    }
}
