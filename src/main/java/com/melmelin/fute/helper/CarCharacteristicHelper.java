/*
 * Maps a car name to a fixed personality blurb by keyword search, and collects the car name of
 * every stored ToolShowBean row; the two methods share no state.
 */
package com.melmelin.fute.helper;

import com.melmelin.fute.dbmodle.ToolShowBean;

import java.util.ArrayList;
import java.util.List;

public class CarCharacteristicHelper {

    /**
     * Keywords are tested in order and the first one found anywhere in name picks the blurb, so a
     * longer name that contains a keyword gets that keyword's blurb. Anything unmatched gives an
     * empty string, and a null name throws on the first contains.
     */
    public static String getCarCharacteristic(String name){
        if (name.contains("蒙迪欧")){
            return "您是一位渴望力量、追求完美、充满激情的人，最适合的车型-长安福特蒙迪欧。";
        }else if (name.contains("福克斯")){
            return "您是一位追求刺激、注重品质、引领时尚的先锋，最适合的车型-长安福特福克斯。";
        }else if (name.contains("福睿斯")){
            return "您是一位持家有道、勤奋积极、关爱家庭的人，最适合的车型-长安福特福睿斯。";
        }else if (name.contains("金牛座")){
            return "您是一位低调内敛、成熟稳重、睿智自信的人，最适合的车型-长安福特金牛座。";
        }else if (name.contains("翼搏")){
            return "您是一位酷爱旅行、崇尚自由、个性鲜明的人，最适合的车型-长安福特翼搏。";
        }else if (name.contains("翼虎")){
            return "您是一位崇尚自由、阳光乐观、酷爱运动的人，最适合的车型-长安福特翼虎。";
        }else if (name.contains("锐界")){
            return "您是一位热爱生活、稳重顾家，行业中的精英人士，最适合的车型-长安福特锐界。";
        }else if (name.contains("全新福特领界")){
            return "您是一位乐观、有抱负、喜欢体育运动的人，最适合的车型-长安福特领界。";
        }
        return "";
    }


    public static List<String> getCarnames(){
        List<String> names = new ArrayList<>();
        List<ToolShowBean> lists = ToolShowBean.listAll(ToolShowBean.class);
        for (ToolShowBean bean : lists){
            names.add(bean.getCarName());
        }
        return names;
    }
}
