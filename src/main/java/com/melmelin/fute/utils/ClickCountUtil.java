/*
 * Keeps a click counter per adviser and id in ClickModel rows. It creates a row on the first click
 * and increments it on later clicks.
 */
package com.melmelin.fute.utils;

import android.text.TextUtils;

import com.melmelin.fute.dbmodle.ClickModel;

import java.util.List;

/**
 * 点击统计：每个资料id按顾问累计点击次数，登录时上传
 */
public class ClickCountUtil {

    /**
     * infoId可为逗号分隔的多个id，每个id各记一次
     */
    public static void setClick(String infoId, String adviserId) {
        if (TextUtils.isEmpty(infoId) || TextUtils.isEmpty(adviserId))
            return;
        for (String id : infoId.split(",")) {
            List<ClickModel> models = ClickModel.find(ClickModel.class, "infoid = ? and adviserid = ?", id, adviserId);
            ClickModel model;
            if (models != null && models.size() > 0) {
                model = models.get(0);
                // Hits are stored as text, so a stored "3" is parsed and saved back as "4". When
                // several rows match, only the first one is updated.
                model.setHits("" + (Integer.parseInt(model.getHits()) + 1));
            } else {
                model = new ClickModel();
                model.setInfoid(id);
                model.setAdviserid(adviserId);
                model.setHits("1");
            }
            model.save();
        }
    }
}
