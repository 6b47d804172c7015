/*
 * Holds app-wide constants plus one mutable static value that lives in memory only.
 */
package com.melmelin.fute.utils;

public class Config {
    /**
     * 网络超时时间（秒）
     */
    public static final int DEFAULT_TIME = 30;
    /**
     * 已忽略更新的版本号，只在本次运行内有效
     */
    public static long UPDATE_VERSIONCODE = 0;
}
