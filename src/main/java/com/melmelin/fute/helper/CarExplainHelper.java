/*
 * Builds one sentence pairing a car name with the fixed text for a focus label.
 */
package com.melmelin.fute.helper;

/**
 * 智能推荐：车型在所选关注点上的说明
 */
public class CarExplainHelper {

    /**
     * item为关注点标签（品牌、动力、空间、油耗、外观、操控、舒适、品质），未知标签返回空字符串
     */
    public static String getExplain(String carName, String item) {
        String explain;
        if ("品牌".equals(item)) {
            explain = "百年福特品牌，全球同步的研发与制造标准，品质口碑值得信赖。";
        } else if ("动力".equals(item)) {
            explain = "高效涡轮增压发动机匹配智能变速箱，起步轻快，加速有力。";
        } else if ("空间".equals(item)) {
            explain = "宽敞的乘坐空间与灵活的储物设计，满足日常与出行装载需求。";
        } else if ("油耗".equals(item)) {
            explain = "先进的燃油管理技术，兼顾动力与经济性，日常用车更省心。";
        } else if ("外观".equals(item)) {
            explain = "家族化设计语言，线条动感流畅，辨识度高。";
        } else if ("操控".equals(item)) {
            explain = "精准的转向与扎实的底盘调校，驾驶乐趣与稳定性兼备。";
        } else if ("舒适".equals(item)) {
            explain = "舒适座椅与出色的静音表现，长途驾乘依然轻松。";
        } else if ("品质".equals(item)) {
            explain = "严苛的质量标准与丰富的安全配置，用料扎实，经久耐用。";
        } else {
            return "";
        }
        // For example, car "X" and label 动力 give "X：" followed by the power text; an unknown label
        // never reaches this line.
        return carName + "：" + explain;
    }
}
