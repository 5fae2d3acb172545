/*
 * Gives screen width and height in dp: raw pixels divided by density. For example, 1080 px at
 * density 3.0 gives 360.
 */
package com.valdanor.xmads.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸, in dp
 */
public class ScreenUtils {
    public static float getScreenWidthDip(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    public static float getScreenHeightDip(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
