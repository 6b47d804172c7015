/*
 * Carries one list row's display data in public fields. The defaults are -1, false and true until
 * they are set.
 */
package com.melmelin.fute.modle;

public class CarItem {
    public int imgBackgroud = -1;//左侧item的头像背景
    public String name;//名字
    public boolean isSame = false;//是否列表相同
    public boolean isHeader = true;//是否为头部
    public String color;//颜色值
    public String rowTitle;
}
