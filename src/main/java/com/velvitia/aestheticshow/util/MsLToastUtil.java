/*
 * Shows short toasts, either on the given context or, through the one-argument overload, on the
 * application instance that AppApplication returns.
 */
package com.velvitia.aestheticshow.util;

import android.content.Context;
import android.widget.Toast;

import com.lorvalin.NJJ.global.AppApplication;

public class MsLToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the text on the application's context. */
    public static void showToast(String text) {
        showToast(AppApplication.getInstance(), text);
    }
}
