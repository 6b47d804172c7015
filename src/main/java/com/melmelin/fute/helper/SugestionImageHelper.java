/*
 * Maps a focus label to a drawable for the recommendation screen.
 */
package com.melmelin.fute.helper;

import com.melmelin.fute.R;

/**
 * 智能推荐：关注点对应的图片
 */
public class SugestionImageHelper {

    /**
     * 按关注点标签返回图片，各车型共用；未知标签用品牌图
     */
    public static int setImage(String carName, String item) {
        // Labels are matched exactly; 品牌 and any label not listed here both reach the default
        // brand image.
        if ("动力".equals(item)) {
            return R.mipmap.suges_dongli1;
        } else if ("空间".equals(item)) {
            return R.mipmap.suges_kongjian1;
        } else if ("油耗".equals(item)) {
            return R.mipmap.suges_youhao1;
        } else if ("外观".equals(item)) {
            return R.mipmap.suges_waiguan1;
        } else if ("操控".equals(item)) {
            return R.mipmap.suges_caokong1;
        } else if ("舒适".equals(item)) {
            return R.mipmap.suges_shushi1;
        } else if ("品质".equals(item)) {
            return R.mipmap.suges_pinzhi1;
        }
        return R.mipmap.suges_pinpai1;
    }
}
