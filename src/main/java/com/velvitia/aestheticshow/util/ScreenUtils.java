/*
 * Reads the default display's size in pixels through WindowManager and returns either its width or
 * its height.
 */
package com.velvitia.aestheticshow.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {
    private ScreenUtils() {
        /* cannot be instantiated */

    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // The size is queried on every call with nothing cached, and the width comes from the x
        // field.
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        // Same query as getScreenWidth, but this one returns the y field.
        return outSize.y;
    }
}
