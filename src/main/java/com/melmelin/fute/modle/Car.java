/*
 * Holds a response with a numeric status e, a message and two lists of ToolPayBean and
 * ToolShowBean records. Because it is Serializable, writing it whole also needs every list element
 * to be serializable.
 */
package com.melmelin.fute.modle;

import com.melmelin.fute.dbmodle.ToolPayBean;
import com.melmelin.fute.dbmodle.ToolShowBean;

import java.io.Serializable;
import java.util.List;

public class Car  implements Serializable {

    private int e;
    private String msg;
    private List<ToolPayBean> toolPay;
    private List<ToolShowBean> toolShow;


    public int getE() {
        return e;
    }

    public void setE(int e) {
        this.e = e;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ToolPayBean> getToolPay() {
        return toolPay;
    }

    public void setToolPay(List<ToolPayBean> toolPay) {
        this.toolPay = toolPay;
    }

    public List<ToolShowBean> getToolShow() {
        return toolShow;
    }

    public void setToolShow(List<ToolShowBean> toolShow) {
        this.toolShow = toolShow;
    }
}
