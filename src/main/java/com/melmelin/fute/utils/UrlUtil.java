/*
 * Builds the form parameter maps the app sends to its server, one static method per request. Each
 * method stamps the request with the current time and derives a tokencode from the first ten
 * digits of that time. When a request carries business fields, it also adds a signcode, which is
 * MD5 of the ten-digit time followed by MD5 of a hand-built "key=value&..." string of those
 * fields. Login-stage requests (login, verification code, agreement) take their tokencode from
 * getTokencodeLogin's fixed strings, and every other request uses the saved token through
 * getTokencode. Most add the adviser id read by getAdviserId. The returned HashMap has no order,
 * so the field order that gets hashed lives only in each sign string.
 */
package com.melmelin.fute.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.melmelin.fute.base.FuteApplication;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {
    /**
     * Returns the request fields plus tokencode and signcode. The signcode covers only
     * phoneNumbers, IsPublic, Code and Type, in that order, so the other fields (Systemversion,
     * Machine, JpushID, timestamp and the rest) are sent but not signed.
     */
    public static Map<String, String> getLoginParams(String phone, String vcode) {
        Map<String, String> parmars = new HashMap<>();
        Map<String, String> loginParmars = new HashMap<>();
        // One timestamp per call feeds both codes, so they share the same prefix; for
        // "1234567890123" both use "1234567890".
        String time = String.valueOf(System.currentTimeMillis());
        parmars.put("method", "ford.user.login");
        parmars.put("phoneNumbers", phone);
        parmars.put("Code", vcode);
        parmars.put("Systemversion", "1");
        parmars.put("Machine", "1");
        parmars.put("AppleID", "1");
        parmars.put("JpushID", "");
        parmars.put("IsPublic", "1");
        parmars.put("Type", "2");
        parmars.put("timestamp", time);
        parmars.put("version", "1.9");
        String sign = ParaUtils.createLinkString(parmars);
        String signcode = AndroidMobile.getMD5(sign);
        // The eleven plain fields are copied first, then tokencode and signcode are added, giving
        // thirteen entries.
        loginParmars.putAll(parmars);
        loginParmars.put("tokencode", getTokencodeLogin(time));
        // The inner MD5 runs over the fixed-order string, and the outer MD5 runs over the time
        // prefix followed by that digest. Changing the string's order or its constant values
        // changes the signcode.
        loginParmars.put("signcode", AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5("phoneNumbers=" + phone + "&IsPublic=1&Code=" + vcode + "&Type=2")));
        return loginParmars;
    }

    /**
     * 获取手机验证码接口参数
     *
     * @param phone
     * @return
     */
    public static Map<String, String> getVcodeParams(String phone) {
        // Used before a token is saved, so the tokencode comes from getTokencodeLogin rather than
        // preferences. Only phoneNumbers is signed.
        Map<String, String> vCodeParams = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = "phoneNumbers=" + phone;
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        vCodeParams.put("phoneNumbers", phone);
        vCodeParams.put("signcode", signcode);
        vCodeParams.put("tokencode", getTokencodeLogin(time));
        return vCodeParams;
    }

    public static Map<String, String> getAgreeParams(String phone) {
        Map<String, String> vCodeParams = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // The agree value is fixed at "1" both in the sign string and in the map, so the two
        // match.
        String sign = "phoneNum=" + phone + "&agree=1";
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        vCodeParams.put("phoneNum", phone);
        vCodeParams.put("agree", "1");
        vCodeParams.put("tokencode", getTokencodeLogin(time));
        vCodeParams.put("signcode", signcode);

        return vCodeParams;
    }


    /**
     * 获取检测登录时间参数
     *
     * @return
     */
    public static Map<String, String> getCheckLoginTime(String adviserID) {
        Map<String, String> checkLogin = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        checkLogin.put("AdviserID", adviserID);
        // Signs the AdviserID passed in by the caller, not the one stored in preferences.
        checkLogin.put("signcode", AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5("AdviserID=" + adviserID)));
        checkLogin.put("tokencode", getTokencode(time));
        return checkLogin;
    }

    public static Map<String, String> getUpdateParams(String carID, String version, String istest) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> updateParms = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        params.put("istest", istest);
        params.put("carid", carID);
        params.put("toolid", "0");
        params.put("version", version);
        // The stored adviser id is sent but is not part of the signed string.
        params.put("AdviserID", getAdviserId());
        // Sign order is istest, carid, toolid, version. The toolid is hard-wired to 0 here and in
        // the map.
        String sign = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5("istest=" + istest + "&carid=" + carID + "&toolid=0&version=" + version));
        updateParms.putAll(params);
        updateParms.put("signcode", sign);
        updateParms.put("tokencode", getTokencode(time));
        return updateParms;
    }

    /**
     * 首页商户推荐参数
     *
     * @return
     */
    public static Map<String, String> getRecomParams(String shopid) {
        Map<String, String> recomParams = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = "ShopID=" + shopid;
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        recomParams.put("ShopID", shopid);
        // Only ShopID is signed; AdviserID travels unsigned.
        recomParams.put("AdviserID", getAdviserId());
        recomParams.put("tokencode", getTokencode(time));
        recomParams.put("signcode", signcode);
        return recomParams;
    }

    public static Map<String, String> getCarTopInfoParams(String shodID, String carID) {
        Map<String, String> carTopInfoParams = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // Signed as ShopID then CarID, even though the parameter is spelled shodID.
        String sign = "ShopID=" + shodID + "&CarID=" + carID;
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        carTopInfoParams.put("ShopID", shodID);
        carTopInfoParams.put("CarID", carID);
        carTopInfoParams.put("AdviserID", getAdviserId());
        carTopInfoParams.put("tokencode", getTokencode(time));
        carTopInfoParams.put("signcode", signcode);

        return carTopInfoParams;
    }

    /**
     * 获取二级推荐参数
     *
     * @param shopID
     * @param carID
     * @param infoID
     * @return
     */
    public static Map<String, String> getCarSubInfoParams(String shopID, String carID, String infoID) {
        // Before building the map, passes infoID and the stored adviser id to
        // ClickCountUtil.setClick, so each call also records a click.
        ClickCountUtil.setClick(infoID, getAdviserId());
        Map<String, String> carSubInfoParams = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // Version is fixed at "0" both here and in the map. Editing one without the other makes
        // the signcode disagree with the sent fields.
        String sign = "CarID=" + carID + "&ShopID=" + shopID + "&Version=0&InfoID=" + infoID;
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        carSubInfoParams.put("ShopID", shopID);
        carSubInfoParams.put("CarID", carID);
        carSubInfoParams.put("InfoID", infoID);
        carSubInfoParams.put("AdviserID", getAdviserId());
        carSubInfoParams.put("Version", "0");
        carSubInfoParams.put("tokencode", getTokencode(time));
        carSubInfoParams.put("signcode", signcode);

        return carSubInfoParams;
    }

    /**
     * 获取官方技术配置
     *
     * @return
     */
    public static Map<String, String> getTechConfigureParams() {
        // No business fields are sent, so no signcode is built, only tokencode and adviser id.
        Map<String, String> techParams = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        techParams.put("tokencode", getTokencode(time));
        techParams.put("AdviserID", getAdviserId());
        return techParams;
    }

    /**
     * 获取车系技术配置
     *
     * @param carId
     * @return
     */
    public static Map<String, String> getTechConfigureParams(String carId) {
        // Unlike the no-argument overload, this one adds a signcode over "CarID=<carId>".
        Map<String, String> techParamsSerial = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = "CarID=" + carId;
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        techParamsSerial.put("tokencode", getTokencode(time));
        techParamsSerial.put("AdviserID", getAdviserId());
        techParamsSerial.put("signcode", signcode);
        techParamsSerial.put("CarID", carId);
        return techParamsSerial;
    }

    //教学方案年计划
    public static Map<String, String> getClassCard(String year, String month) {
        // Sends year and month unsigned, with only tokencode and adviser id for authentication.
        Map<String, String> map = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis());
        map.put("tokencode", getTokencode(time));
        map.put("AdviserID", getAdviserId());
        map.put("year", year);
        map.put("month", month);

        return map;
    }
    /**
     * Sends the exp_id value unsigned, with tokencode and adviser id.
     */
    public static Map<String, String> ZanCai(String expid) {
        Map<String, String> map = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis());
        map.put("tokencode", getTokencode(time));
        map.put("AdviserID", getAdviserId());
        map.put("exp_id", expid);

        return map;
    }

    /**
     * Same shape as ZanCai, with the id under key "infoid". The id is also written to the error
     * log.
     */
    public static Map<String, String> infoid(String infoid) {
        Map<String, String> map = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis());
        map.put("tokencode", getTokencode(time));
        map.put("AdviserID", getAdviserId());
        map.put("infoid", infoid);
        Log.e("readinfo",infoid);

        return map;
    }
    /**
     * 获取车秀秀
     *
     * @return
     */
    public static Map<String, String> GetEmpiriclist(String adviserID, String CarID) {
        // Takes the adviser id from the caller instead of preferences, and topid is always "1".
        Map<String, String> map = new HashMap<>();

        // Uses seconds instead of milliseconds. getTokencode still keeps the first ten characters,
        // which are the same seconds either way: 1234567890 from seconds and "1234567890123" from
        // millis both give "1234567890".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        map.put("tokencode", getTokencode(time));
        map.put("AdviserID", adviserID);
        map.put("CarID", CarID);
        map.put("topid", "1");

        return map;
    }

    /**
     * 获取第三级的车系文章数据
     *
     * @param carID
     * @param pagerId
     * @return
     */
    public static Map<String, String> thirdgetcolums(String carID, String pagerId) {
        // CarID and page pass through as given, with the stored adviser id and no signcode.
        Map<String, String> map = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis() / 1000);
        map.put("tokencode", getTokencode(time));
        map.put("AdviserID", getAdviserId());
        map.put("CarID", carID);
        map.put("page", pagerId);

        return map;
    }

    /**
     * 获取车秀秀
     *
     * @param labelId
     * @param page
     * @return
     */
    public static Map<String, String> empiriclist(String adviserID, String page, String labelId) {
        // The label filter is sent under lowercase key "labelid", with a caller-supplied adviser
        // id.
        Map<String, String> map = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis() / 1000);
        map.put("tokencode", getTokencode(time));
        map.put("AdviserID", adviserID);
        map.put("page", page);
        map.put("labelid", labelId);

        return map;
    }

    public static Map<String, String> getColumns(String adviserID, String carID,
                                                 String topId, String secondId,
                                                 String page) {
        // Sends all four filters plus page unsigned; topid and secondid are both caller-chosen
        // here.
        Map<String, String> map = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis() / 1000);
        map.put("tokencode", getTokencode(time));
        map.put("AdviserID", adviserID);
        map.put("CarID", carID);
        map.put("topid", topId);
        map.put("page", page);
        map.put("secondid", secondId);
        return map;
    }

    public static Map<String, String> GetColumns(String adviserID, String pagerId) {
        // Pages columns for a caller-given adviser id with no car or label filter.
        Map<String, String> map = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis() / 1000);
        map.put("tokencode", getTokencode(time));
        map.put("AdviserID", adviserID);
        map.put("page", pagerId);

        return map;
    }


    /**
     * 获取新闻列表参数
     *
     * @return
     */
    public static Map<String, String> getNewsParams() {
        // Only a tokencode is sent: no adviser id and no signcode.
        Map<String, String> newsParams = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis() / 1000);

        newsParams.put("tokencode", getTokencode(time));

        return newsParams;
    }

    public static Map<String, String> getUpempuplaod(String Type,String AdviserID) {
        // The type and adviser id are both supplied by the caller and sent under keys "type" and
        // "AdviserID".
        Map<String, String> newsParams = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis() / 1000);

        newsParams.put("tokencode", getTokencode(time));
        newsParams.put("type",Type);
        newsParams.put("AdviserID",AdviserID);
        return newsParams;
    }

    /**
     * 获取二级传参
     *
     * @param shopID
     * @param carID
     * @param infoIDs
     * @return
     */
    public static Map<String, Object> getCarChildsParams(String shopID, String carID, String infoIDs) {
        // Records a click like getCarSubInfoParams. It returns Map<String, Object> even though
        // every value is a String.
        ClickCountUtil.setClick(infoIDs, getAdviserId());
        Map<String, Object> params = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // Sign order is InfoIDs, ShopID, Version, CarID, which differs from the order the fields
        // are put in the map.
        String sign = "InfoIDs=" + infoIDs + "&" + "ShopID=" + shopID + "&" + "Version=0" + "&" + "CarID=" + carID;
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        params.put("ShopID", shopID);
        params.put("CarID", carID);
        params.put("InfoIDs", infoIDs);
        params.put("AdviserID", getAdviserId());
        params.put("Version", "0");
        params.put("tokencode", getTokencode(time));
        params.put("signcode", signcode);

        return params;
    }

    public static Map<String, String> getFine(String type, String shopId) {
        Map<String, String> params = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // Signed as Type then ShopID; the adviser id is added unsigned.
        String sign = "Type=" + type + "&" + "ShopID=" + shopId;
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));

        params.put("tokencode", getTokencode(time));
        params.put("Type", type);
        params.put("ShopID", shopId);
        params.put("AdviserID", getAdviserId());
        params.put("signcode", signcode);
        return params;
    }

    public static Map<String, String> getUploadClickParams(String counts) {
        Map<String, String> uploadClickParams = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis());
        // getAdviserId is read once for the sign string and again for the map. Both reads return
        // the same preference, so they match unless it is changed between them.
        String sign = "AdviserID=" + getAdviserId() + "&counts=" + counts;
        // Logs the plain, unhashed sign string at info level.
        Log.i("UploadClick", "signcode======================" + sign);
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        uploadClickParams.put("tokencode", getTokencode(time));
        uploadClickParams.put("AdviserID", getAdviserId());
        uploadClickParams.put("counts", counts);
        uploadClickParams.put("signcode", signcode);

        return uploadClickParams;
    }

    public static Map<String, String> getUploadVideoPlayParams(String play) {
        Map<String, String> getUploadVideoPlayParams = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis());
        // The signed key is "plays", the same key used in the map below.
        String sign = "AdviserID=" + getAdviserId() + "&plays=" + play;
        Log.i("UploadClick", "signcode======================AdviserID=" + getAdviserId() + "&counts=" + play);
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        getUploadVideoPlayParams.put("tokencode", getTokencode(time));
        getUploadVideoPlayParams.put("AdviserID", getAdviserId());
        getUploadVideoPlayParams.put("plays", play);
        getUploadVideoPlayParams.put("signcode", signcode);

        return getUploadVideoPlayParams;
    }

    public static Map<String, String> getUploadDataSaleParams(String counts) {
        Map<String, String> getUploadDataSaleParams = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // Same scheme as getUploadClickParams, signing AdviserID and counts.
        String sign = "AdviserID=" + getAdviserId() + "&counts=" + counts;
        Log.i("UploadClick", "signcode======================" + sign);
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        getUploadDataSaleParams.put("tokencode", getTokencode(time));
        getUploadDataSaleParams.put("AdviserID", getAdviserId());
        getUploadDataSaleParams.put("counts", counts);
        Log.e("car",counts);
        getUploadDataSaleParams.put("signcode", signcode);

        return getUploadDataSaleParams;
    }


    public static Map<String, String> getUploadLoginTimeParams(String uses) {
        Map<String, String> uploadLoginParams = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // Signs AdviserID and uses, matching the two fields sent.
        String sign = "AdviserID=" + getAdviserId() + "&uses=" + uses;
        Log.i("UploadClick", "signcode======================" + sign);
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));

        uploadLoginParams.put("tokencode", getTokencode(time));
        uploadLoginParams.put("AdviserID", getAdviserId());
        uploadLoginParams.put("uses", uses);
        uploadLoginParams.put("signcode", signcode);

        return uploadLoginParams;
    }

    public static Map<String, String> getCarInfoParams(String carId, String showType, String shopId) {
        Map<String, String> params = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis());
        params.put("CarID", carId);
        params.put("ShowType", showType);
        params.put("ShopID", shopId);
        params.put("AdviserID", getAdviserId());
        // Sign order is CarID, ShowType, ShopID. getCarChildsFile sends the same fields but signs
        // ShopID, CarID, ShowType, so their signcodes differ for identical inputs.
        String sign = "CarID=" + carId + "&" + "ShowType=" + showType + "&" + "ShopID=" + shopId;
        String signCode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        params.put("signcode", signCode);
        params.put("tokencode", getTokencode(time));

        return params;
    }

    /**
     * 获取车型配置与视频图集
     *
     * @return
     */
    public static Map<String, String> getCarChildsFile(String carId, String showType, String shopId) {
        Map<String, String> params = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis());
        params.put("CarID", carId);
        params.put("ShowType", showType);
        params.put("ShopID", shopId);
        params.put("AdviserID", getAdviserId());
        // Sign order here is ShopID, CarID, ShowType.
        String sign = "ShopID=" + shopId + "&" + "CarID=" + carId + "&" + "ShowType=" + showType;
        String signCode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        params.put("signcode", signCode);
        params.put("tokencode", getTokencode(time));

        return params;
    }

    /**
     * Hashes the first constant, then hashes that digest with the second constant, then hashes the
     * result with the ten-digit time. The token depends only on the time and reads no stored
     * state. The timestamp must have at least ten characters.
     */
    private static String getTokencodeLogin(String timestamp) {
        String token1 = AndroidMobile.getMD5("YOUR_APP_KEY");
        String token2 = AndroidMobile.getMD5(token1 + "YOUR_APP_SECRET");
        return AndroidMobile.getMD5(token2 + timestamp.substring(0, 10));
    }

    /**
     * Reads the "Token" preference, falling back to an empty string when it is absent. Throws
     * StringIndexOutOfBoundsException if the timestamp is shorter than ten characters.
     */
    public static String getTokencode(String timestamp) {
        String token = PreferenceUtils.getPrefString(FuteApplication.getInstance()
                .getApplicationContext(), "Token", "");
        return AndroidMobile.getMD5(token + timestamp.substring(0, 10));
    }

    /**
     * Reads the "AdviserId" preference, falling back to an empty string when none is saved.
     */
    private static String getAdviserId() {
        return PreferenceUtils.getPrefString(FuteApplication.getInstance()
                .getApplicationContext(), "AdviserId", "");
    }

    public static Map<String, String> getDataParents() {
        // Sends only the adviser id, a fixed Version of "0" and the tokencode, with no signcode.
        Map<String, String> dataParents = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        dataParents.put("AdviserID", getAdviserId());
        dataParents.put("Version", "0");
        dataParents.put("tokencode", getTokencode(time));

        return dataParents;
    }

    /**
     * 获取各品牌文章
     *
     * @param dataID
     * @return
     */
    public static Map<String, String> getDataSale(String dataID) {
        Map<String, String> params = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // Signs only DataID; the adviser id is added unsigned.
        String sign = "DataID=" + dataID;
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        params.put("DataID", dataID);
        params.put("AdviserID", getAdviserId());
        params.put("signcode", signcode);
        params.put("tokencode", getTokencode(time));
        return params;
    }

    public static Map<String, String> getCars(String shopID) {
        Map<String, String> carsParams = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis());
        // Only ShopID is signed, although Version "0" and AdviserID are also sent.
        String sign = "ShopID=" + shopID;
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        carsParams.put("signcode", signcode);
        carsParams.put("ShopID", shopID);
        carsParams.put("AdviserID", getAdviserId());
        carsParams.put("Version", "0");
        carsParams.put("tokencode", getTokencode(time));

        return carsParams;
    }

    /**
     * 搜索信息参数
     *
     * @param shopID
     * @param search
     * @return
     */
    public static Map<String, String> search(String shopID, String search) {
        Map<String, String> searchParmars = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // The search text goes into the sign string exactly as given, so the same raw text must be
        // sent in the map.
        String sign = "ShopID=" + shopID + "&search=" + search;
        String signcode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        searchParmars.put("signcode", signcode);
        searchParmars.put("ShopID", shopID);
        searchParmars.put("search", search);
        searchParmars.put("AdviserID", getAdviserId());
        searchParmars.put("tokencode", getTokencode(time));

        return searchParmars;
    }


    public static Map<String, String> getCarVideos(String shopId, String carId) {
        Map<String, String> params = new HashMap<>();

        String time = String.valueOf(System.currentTimeMillis());
        params.put("ShopID", shopId);
        params.put("CarID", carId);
        params.put("AdviserID", getAdviserId());
        String sign = "ShopID=" + shopId + "&CarID=" + carId;
        String signCode = AndroidMobile.getMD5(time.substring(0, 10) + AndroidMobile.getMD5(sign));
        params.put("signcode", signCode);
        params.put("tokencode", getTokencode(time));

        // Logs the whole parameter map, including both codes, as JSON.
        Log.i("param====>", new Gson().toJson(params));
        return params;
    }

    /**
     * 已阅视频上传
     *
     * @param infoId
     * @return
     */
    public static Map<String, String> getReadVideo(String infoId) {
        Map<String, String> params = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // The adviser id is sent under key "aid" rather than "AdviserID", and no signcode is
        // built.
        params.put("aid", getAdviserId());
        params.put("infoid", infoId);
        params.put("tokencode", getTokencode(time));

        Log.i("param====>", new Gson().toJson(params));
        return params;
    }

    public static Map<String, String> getReadVideoOne(String infoId) {
        // Same as getReadVideo except that the adviser id is sent under key "AdviserID".
        Map<String, String> params = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        params.put("AdviserID", getAdviserId());
        params.put("infoid", infoId);
        params.put("tokencode", getTokencode(time));
        Log.e("read",infoId);
        Log.i("param====>", new Gson().toJson(params));
        return params;
    }
}
