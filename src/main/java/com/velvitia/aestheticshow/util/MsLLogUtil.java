package com.velvitia.aestheticshow.util;

import android.util.Log;

public class MsLLogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
