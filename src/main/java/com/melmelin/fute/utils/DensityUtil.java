/*
 * Reads the display width and height in pixels from the context's resources and widens the int
 * values to float.
 */
package com.melmelin.fute.utils;

import android.content.Context;

/**
 * 屏幕宽高（像素）
 */
public class DensityUtil {

    public static float getPxWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getPxHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
