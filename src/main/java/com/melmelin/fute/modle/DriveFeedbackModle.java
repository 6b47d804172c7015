/*
 * Holds eight test-drive rating strings that all start at the same default text. An untouched form
 * therefore still has a value in every field.
 */
package com.melmelin.fute.modle;

import java.io.Serializable;

/**
 * 试驾反馈
 */
public class DriveFeedbackModle implements Serializable {
    public String yuanchengkongzhi = "满意";
    public String cheneikongjian = "满意";
    public String geyinxiaoguo = "满意";
    public String zhidongxing = "满意";
    public String caokongxing = "满意";
    public String shushixing = "满意";
    public String jiasuxing = "满意";
    public String pingjia = "满意";
}
