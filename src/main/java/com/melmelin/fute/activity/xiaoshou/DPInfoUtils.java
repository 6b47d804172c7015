package com.melmelin.fute.activity.xiaoshou;

import android.content.Context;

/**
 * dp to pixel conversion for list spacing.
 */
public class DPInfoUtils {

    /**
     * Pixels for dp on this screen, rounded: 10dp at density 3.0 gives 30.
     */
    public static int getDPInfo(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
