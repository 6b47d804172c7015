/*
 * Reply carrying a session block in data (token, shop and adviser identifiers, names and phone)
 * and two lists, toolPay and toolShow, of types defined elsewhere. All fields are read-only
 * through getters.
 */
package com.melmelin.fute.modle;

import com.melmelin.fute.dbmodle.ToolPayBean;
import com.melmelin.fute.dbmodle.ToolShowBean;
import java.util.List;

public class LoginModel {
    private int e;
    private String msg;
    /**
     * Null when the reply has no data, so getData().getToken() needs a null check first.
     */
    private DataBean data;
    private List<ToolPayBean> toolPay;
    private List<ToolShowBean> toolShow;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public List<ToolPayBean> getToolPay() {
        return toolPay;
    }

    public List<ToolShowBean> getToolShow() {
        return toolShow;
    }

    public static class DataBean {
        private String token;
        private String shopid;
        private String shopname;
        private String adname;
        /**
         * Identifiers are kept as text, so comparing them needs equals, not ==.
         */
        private String adviserid;
        private String telphone;

        public String getToken() {
            return token;
        }

        public String getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getAdname() {
            return adname;
        }

        public String getAdviserid() {
            return adviserid;
        }

        public String getTelphone() {
            return telphone;
        }
    }
}
