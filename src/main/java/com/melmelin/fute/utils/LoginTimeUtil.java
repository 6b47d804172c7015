/*
 * Records that the current adviser used the app today by storing at most one LoginTimeDBModel row
 * per adviser id and day. Nothing is stored when no adviser id is saved in preferences.
 */
package com.melmelin.fute.utils;

import android.text.TextUtils;

import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.dbmodle.LoginTimeDBModel;
import com.melmelin.fute.dbmodle.PlayerNumModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 登录统计
 */
public class LoginTimeUtil {

    public static void addLoginTime() {

        String time = getTime();
        String Adviserid = PreferenceUtils.getPrefString(FuteApplication.getInstance().getApplicationContext(),
                PreferenceUtils.AdviserId, "");

        if (TextUtils.isEmpty(Adviserid))
            return;


        // Looks for a row with the same adviser id and day string. A row is saved only when none
        // exists, so later calls on the same day store nothing.
        List<LoginTimeDBModel> num = PlayerNumModel.findWithQuery(LoginTimeDBModel.class,
                "select * from Login_Time_DB_Model where Adviserid = ? and time = ?", Adviserid, time);
        if (num == null || num.size() <= 0) {
            LoginTimeDBModel model = new LoginTimeDBModel();
            model.setAdviserid(Adviserid);
            model.setTime(time);
            model.save();
        }
    }


    /**
     * Today's local date with the time fixed at 00:00:00, in the yyyy-MM-dd HH:mm:ss layout that
     * DateUtil.strToTimeMill parses.
     */
    private static String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(System.currentTimeMillis()))+" 00:00:00";
    }

}
