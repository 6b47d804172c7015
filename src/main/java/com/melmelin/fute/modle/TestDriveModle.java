package com.melmelin.fute.modle;

import java.io.Serializable;

/**
 * 试驾原始数据
 */
public class TestDriveModle implements Serializable {
    /**
     * All fields are Strings, the date included, and none has a default value.
     */
    public String driverId;// 司机id
    public String driverPhone;// 电话号码
    public String driverCardId;// 身份证号码
    public String driverAddress;// 家庭住址
    public String driverDate;// 时间
    public String driversign;// 签名 地址
}
