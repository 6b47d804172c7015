/*
 * Wraps the app's default SharedPreferences with typed getters and setters keyed by the string
 * constants below, such as the adviser id that the usage counters check. Apart from
 * clearPreference, each method looks up the default preferences from the given Context, so a value
 * written by a setter is visible to the matching getter anywhere in the app. Setters use apply,
 * which updates the in-memory values at once and writes them to disk in the background.
 */
package com.melmelin.fute.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// 配置文件工具，比如保存用户账号等
public class PreferenceUtils {

     /**
      * Key names for stored preferences. The strings themselves are what is stored, so changing
      * one makes values saved under the old string unreachable.
      */
     public static final String userToken = "userToken";
     public static final String HeaderPath = "headerPath";
     public static final String CarID = "CarID";
     public static final String CarName = "CarName";
     public static final String GoodNess = "goodNess";
     public static final String DrivingAge = "drivingAge";

     /**
      * Read by LoginTimeUtil and PlayerCountUtil, which record nothing when it is empty.
      */
     public static final String AdviserId = "AdviserId";
     public static final String ShopId = "ShopId";
     public static final String Telphone = "Telphone";
     public static final String IsLogin = "IsLogin";
     public static final String IsAgree = "IsAgree";
     public static final String Token = "Token";
     public static final String Adname = "Adname";
     public static final String ShopName = "ShopName";

    /**
     * 获取String类型的SharedPreference信息
     *
     * @param context       上下文
     * @param pref_property key
     * @param deValue  默认返回值
     * @return SharedPreference持久化信息
     */
    public static String getPrefString(Context context, final String pref_property,
                                       final String deValue) {
        // With a null context this returns an empty string, not deValue. No other method here
        // checks for a null context.
        if(context!=null){
            final SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // deValue is returned only when the key is absent. A key holding a non-string value
            // makes getString throw ClassCastException.
            return prefs.getString(pref_property, deValue);
        }

        return "";
    }

    /**
     * 保存String信息
     *
     * @param pref_property key
     * @param pref_value    value
     * @param context       上下文
     */
    public static void setPrefString(Context context,
                                     final String pref_property, final String pref_value) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        final SharedPreferences.Editor mEditor = prefs.edit();
        // apply updates memory immediately and persists to disk asynchronously.
        mEditor.putString(pref_property, pref_value).apply();

        // This second editor has no pending changes. The value is stored by the apply call above.
        prefs.edit().commit();
    }

    /**
     * 获取boolean类型的SharedPreference信息
     *
     * @param context       上下文
     * @param pref_property key
     * @param deValue  默认返回值
     * @return SharedPreference持久化信息
     */
    public static boolean getPrefBoolean(Context context,
                                         final String pref_property, final boolean deValue) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // deValue is returned only when the key is absent.
        return prefs.getBoolean(pref_property, deValue);
    }

    /**
     * 是否存在对应key
     *
     * @return 是否存在对应key
     */
    public static boolean hasKey(Context context, final String pref_property) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // True for a key stored with any type, whichever setter wrote it.
        return prefs.contains(pref_property);
    }

    public static void setPrefBoolean(Context context,
                                      final String pref_property, final boolean pref_value) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        final SharedPreferences.Editor mEditor = prefs.edit();
        // Unlike the other setters, no extra commit follows the apply.
        mEditor.putBoolean(pref_property, pref_value).apply();
    }

    /**
     * 保存int信息
     */
    public static void setPrefInt(Context context,
                                  final String pref_property, final int pref_value) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(pref_property, pref_value).apply();

        prefs.edit().commit();
    }

    /**
     * 获取int信息
     */
    public static int getPrefInt(Context context, final String pref_property,
                                 final int deValue) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A key saved with another type, for example through setPrefFloat, makes getInt throw
        // ClassCastException.
        return prefs.getInt(pref_property, deValue);

    }

    public static void setPrefFloat(Context context,
                                    final String pref_property, final float pref_value) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putFloat(pref_property, pref_value).apply();

        prefs.edit().commit();
    }

    public static float getPrefFloat(Context context,
                                     final String pref_property, final float deValue) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs.getFloat(pref_property, deValue);

    }

    /**
     * Pairs with getPrefLong. Both use the same default preferences.
     */
    public static void setSettingLong(Context context,
                                 final String pref_property, final long pref_value) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putLong(pref_property, pref_value).apply();

        prefs.edit().commit();
    }

    public static long getPrefLong(Context context, String key, long defVar)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defVar);
    }

    /**
     * Clears every key of the given preferences object. The context is not used, so pass the
     * default preferences to wipe what the other methods store.
     */
    public static void clearPreference(Context context,
                                       final SharedPreferences p) {
        final SharedPreferences.Editor editor = p.edit();
        editor.clear();
        editor.apply();
    }

    public static void removePregerence(Context context,String key) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // remove is applied asynchronously, and the commit that follows runs on an empty editor.
        sharedPreferences.edit().remove(key).apply();
        sharedPreferences.edit().commit();
    }

}
