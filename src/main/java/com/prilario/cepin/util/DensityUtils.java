/*
 * Converts pixels to dp using the system display density, read once when the class loads.
 */
package com.prilario.cepin.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 密度转换
 */
public class DensityUtils {

    private static DisplayMetrics displayMetrics = null;
    static {
        displayMetrics = Resources.getSystem().getDisplayMetrics();
    }

    /**
     * px转为dp
     * 
     * @param px 像素值
     * @return dp值
     */
    public static int pxToDp(float px) {
        // Adding 0.5 before truncating rounds to the nearest dp: 25 px at density 2.0 gives 12.5 +
        // 0.5, which is 13.
        return (int)(px / displayMetrics.density + 0.5f);
    }
}
