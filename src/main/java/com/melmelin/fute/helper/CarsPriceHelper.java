/*
 * Supplies two parallel lists for a chosen car name: trim names from getName and price strings
 * from getPrice, where entry i of one belongs with entry i of the other. Both public methods route
 * through the same chain of checks to a private name builder and a matching private price builder
 * per model, so each pair of builders must keep the same length and order. Every builder fills a
 * new ArrayList from literals, so callers may change a result without affecting later calls. An
 * unmatched name yields an empty list from both methods.
 */
package com.melmelin.fute.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CarsPriceHelper {

    /**
     * The exact-match checks come first because the first two full names also contain keywords
     * tested further down; moved below those, they would fall into the plain keyword branches and
     * get the wrong lists. After them, the first keyword found anywhere in carName wins. A null
     * carName passes the TextUtils.equals checks but throws on the first contains.
     */
    public static List<String> getPrice(String carName){
        if (TextUtils.equals(carName,"新一代福克斯")){
            return getNewFukesiPrice();
        }else if (TextUtils.equals(carName,"新福睿斯")){
            return getNewFuruisiPrice();
        }else if (TextUtils.equals(carName,"全新福特领界")){
            return getLingjiePrice();
        }else if (carName.contains("蒙迪欧")){
            return getMengdiouPrice();
        }else if (carName.contains("福克斯")){
            return getFouxPrice();
        }else if (carName.contains("福睿斯")){
            return getFuruisPrice();
        }else if (carName.contains("金牛座")){
            return getJinniuzuoPrice();
        }else if (carName.contains("翼搏")){
            return getYiboPrice();
        }else if (carName.contains("翼虎")){
            return getYihuPrice();
        }else if (carName.contains("锐界")){
            return getRuijiePrice();
        }
        return new ArrayList<>();
    }

    /**
     * Uses the same checks in the same order as getPrice, so adding or reordering a model must be
     * done in both methods or names and prices stop lining up by index.
     */
    public static List<String> getName(String carName){
        if (TextUtils.equals(carName,"新一代福克斯")){
            return getNewFukesiName();
        }else if (TextUtils.equals(carName,"新福睿斯")){
            return getNewFuruisiName();
        }else if (TextUtils.equals(carName,"全新福特领界")){
            return getLingjieName();
        }else if (carName.contains("蒙迪欧")){
            return getMengdiouName();
        }else if (carName.contains("福克斯")){
            return getFouxName();
        }else if (carName.contains("福睿斯")){
            return getFuruisName();
        }else if (carName.contains("金牛座")){
            return getJinniuzuoName();
        }else if (carName.contains("翼搏")){
            return getYiboName();
        }else if (carName.contains("翼虎")){
            return getYihuName();
        }else if (carName.contains("锐界")){
            return getRuijieName();
        }
        return new ArrayList<>();
    }

    /**
     * Five prices in the order of getMengdiouName; they are not sorted, since the third entry,
     * 205800, is below the second, 213800.
     */
    private static List<String> getMengdiouPrice() {
        List<String> prices = new ArrayList<>();
        prices.add("192800");
        prices.add("213800");
        prices.add("205800");
        prices.add("226800");
        prices.add("279800");
        return prices;
    }

    private static List<String> getMengdiouName() {
        List<String> names = new ArrayList<>();
        names.add("EcoBoost® 180 智控时尚型");
        names.add("EcoBoost® 180 智控豪华型");
        names.add("EcoBoost® 200 智控时尚型");
        names.add("EcoBoost® 200 智控豪华型");
        names.add("EcoBoost® 245 智控旗舰型");
        return names;
    }

    /**
     * Two prices, one for each of the two names in getFouxName.
     */
    private static List<String> getFouxPrice() {
        List<String> prices = new ArrayList<>();
        prices.add("110800");
        prices.add("122800");
        return prices;
    }

    private static List<String> getFouxName() {
        List<String> names = new ArrayList<>();
        names.add("经典福克斯两厢1.6L自动舒适型 (智行版)");
        names.add("经典福克斯两厢 1.6L自动风尚型 (智行版)");
        return names;
    }

    /**
     * Holds the same four values as getNewFuruisiPrice, so the exact-match route and the keyword
     * route show identical prices.
     */
    private static List<String> getFuruisPrice() {
        List<String> prices = new ArrayList<>();
        prices.add("79800");
        prices.add("89800");
        prices.add("103800");
        prices.add("116800");
        return prices;
    }

    /**
     * Same four names as getNewFuruisiName, in the same order.
     */
    private static List<String> getFuruisName() {
        List<String> names = new ArrayList<>();
        names.add("1.5L 手动质享型国六");
        names.add("1.5L 自动质享型国六");
        names.add("1.5L 自动悦享型国六");
        names.add("1.5L 自动臻享型国六");
        return names;
    }

    /**
     * Five prices for the five names in getJinniuzuoName, matched by position.
     */
    private static List<String> getJinniuzuoPrice() {
        List<String> prices = new ArrayList<>();
        prices.add("234800");
        prices.add("249800");
        prices.add("255800");
        prices.add("269800");
        prices.add("299800");
        return prices;
    }

    private static List<String> getJinniuzuoName() {
        List<String> names = new ArrayList<>();
        names.add("2018款 EcoBoost® 180豪华型");
        names.add("2018款 EcoBoost® 245 时尚型");
        names.add("EcoBoost® 245 Cognac 特别版");
        names.add("2018款 EcoBoost® 245 卓越型");
        names.add("2018款 EcoBoost® 245 LTD 限量版");
        return names;
    }

    /**
     * Eight prices for the eight trims in getYiboName; for example index 5 pairs the Plus trim
     * with 120800.
     */
    private static List<String> getYiboPrice() {
        List<String> prices = new ArrayList<>();
        prices.add("79800");
        prices.add("89800");
        prices.add("106800");
        prices.add("107800");
        prices.add("119800");
        prices.add("120800");
        prices.add("125800");
        prices.add("155800");
        return prices;
    }

    private static List<String> getYiboName() {
        List<String> names = new ArrayList<>();
        names.add("1.5L 手动精翼型");
        names.add("1.5L 自动精翼型");
        names.add("1.5L 自动铂翼型");
        names.add("1.5L 自动铂翼型运动版");
        names.add("1.5L 自动尊翼型");
        names.add("1.5L自动尊翼型Plus版");
        names.add("EcoBoost 125自动尊翼型");
        names.add("2.0L 四驱尊翼型");
        return names;
    }

    /**
     * The last price, 185800, is below the one before it; it still belongs to the last name in
     * getYihuName, because pairing is by index and not by price order.
     */
    private static List<String> getYihuPrice() {
        List<String> prices = new ArrayList<>();
        prices.add("169800");
        prices.add("179800");
        prices.add("192800");
        prices.add("219800");
        prices.add("229800");
        prices.add("249800");
        prices.add("185800");
        return prices;
    }

    private static List<String> getYihuName() {
        List<String> names = new ArrayList<>();
        names.add("EcoBoost® 180 两驱精翼型");
        names.add("EcoBoost® 180 两驱铂翼型");
        names.add("EcoBoost® 180 两驱豪翼型");
        names.add("EcoBoost® 245 四驱豪翼型");
        names.add("EcoBoost® 245 四驱运动型");
        names.add("EcoBoost® 245 四驱尊翼型");
        names.add("翼虎特别版");
        return names;
    }

    /**
     * Six ascending prices, one per trim in getRuijieName.
     */
    private static List<String> getRuijiePrice() {
        List<String> prices = new ArrayList<>();
        prices.add("229800");
        prices.add("249800");
        prices.add("259800");
        prices.add("269800");
        prices.add("299800");
        prices.add("319800");
        return prices;
    }

    private static List<String> getRuijieName() {
        List<String> names = new ArrayList<>();
        names.add("2018款 EcoBoost® 245 两驱精锐型");
        names.add("2018款 EcoBoost® 245 两驱五座铂锐型");
        names.add("2018款 EcoBoost® 245 两驱七座铂锐型");
        names.add("2018款 EcoBoost® 245 两驱豪锐型");
        names.add("2018款 EcoBoost® 245 四驱运动型");
        names.add("2018款 EcoBoost® 245 四驱尊锐型  Plus");
        return names;
    }

    /**
     * Ten names in two runs of five that differ only in their leading body-style word, which is
     * why getNewFukesiPrice repeats one run of five prices twice.
     */
    private static List<String> getNewFukesiName() {
        List<String> names = new ArrayList<>();
        names.add("三厢1.5L手动锋跃型");
        names.add("三厢1.5L 自动锋跃型");
        names.add("三厢 EcoBoost®180自动锋潮型");
        names.add("三厢 EcoBoost® 180自动锋耀型");
        names.add("三厢 EcoBoost ®180 ST Line");
        names.add("两厢1.5L手动锋跃型");
        names.add("两厢1.5L 自动锋跃型");
        names.add("两厢 EcoBoost® 180自动锋潮型");
        names.add("两厢 EcoBoost® 180自动锋耀型");
        names.add("两厢 EcoBoost ®180 ST Line");
        return names;
    }

    /**
     * Two identical runs of five matching the two runs of names; within each run the last two
     * trims share 150800.
     */
    private static List<String> getNewFukesiPrice() {
        List<String> prices = new ArrayList<>();
        prices.add("108800");
        prices.add("120800");
        prices.add("136800");
        prices.add("150800");
        prices.add("150800");
        prices.add("108800");
        prices.add("120800");
        prices.add("136800");
        prices.add("150800");
        prices.add("150800");
        return prices;
    }

    /**
     * Same four names as getFuruisName, reached only through the exact match in getName.
     */
    private static List<String> getNewFuruisiName() {
        List<String> names = new ArrayList<>();
        names.add("1.5L 手动质享型国六");
        names.add("1.5L 自动质享型国六");
        names.add("1.5L 自动悦享型国六");
        names.add("1.5L 自动臻享型国六");
        return names;
    }

    private static List<String> getNewFuruisiPrice() {
        List<String> prices = new ArrayList<>();
        prices.add("79800");
        prices.add("89800");
        prices.add("103800");
        prices.add("116800");
        return prices;
    }

    /**
     * Six trims; the matching prices in getLingjiePrice rise from 109800 to 168800 in this order.
     */
    private static List<String> getLingjieName() {
        List<String> names = new ArrayList<>();
        names.add("MT 精领型（国六）");
        names.add("AT 精领型（国六）");
        names.add("铂领型（国六）");
        names.add("尊领型（国六）");
        names.add("尊领型PLUS（国六）");
        names.add("48V 尊领型PLUS（国六）");
        return names;
    }

    private static List<String> getLingjiePrice() {
        List<String> prices = new ArrayList<>();
        prices.add("109800");
        prices.add("122800");
        prices.add("132800");
        prices.add("150800");
        prices.add("164800");
        prices.add("168800");
        return prices;
    }
}
