/*
 * Counts video plays per adviser, video type and day in PlayerNumModel rows. The first play of a
 * type on a day inserts a row with hits "1", and later plays increment that row. Nothing is
 * counted when no adviser id is stored.
 */
package com.melmelin.fute.utils;

import android.text.TextUtils;

import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.dbmodle.PlayerNumModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlayerCountUtil {

    public static void addPlayerCount(String type) {

        String time = getTime();
        String Adviserid = PreferenceUtils.getPrefString(FuteApplication.getInstance().getApplicationContext(),
                PreferenceUtils.AdviserId, "");

        if (TextUtils.isEmpty(Adviserid))
            return;


        // Only the first matching row is updated. The day key comes from getTime, so counts start
        // again each local day.
        List<PlayerNumModel> num = PlayerNumModel.findWithQuery(PlayerNumModel.class,
                "select * from Player_Num_Model where Adviserid = ? and videotype = ? and time = ?", Adviserid, type, time);
        if (num != null && num.size() > 0) {

            PlayerNumModel model = num.get(0);

            long id = model.getId();
            // Hits are stored as text: a value such as "4" is parsed, incremented and saved back
            // as "5", and a non-numeric value makes parseInt throw NumberFormatException.
            int i =Integer.parseInt(model.getHits());
            model.setId(id);
            model.setHits(""+(++i));
            model.save();
        } else {
            PlayerNumModel model = new PlayerNumModel();
            model.setAdviserid(Adviserid);
            model.setVideotype(type);
            model.setTime(time);
            model.setHits("1");

            model.save();
        }
    }


    /**
     * Same midnight day key as the one LoginTimeUtil builds.
     */
    private static String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(System.currentTimeMillis()))+" 00:00:00";
    }

}
