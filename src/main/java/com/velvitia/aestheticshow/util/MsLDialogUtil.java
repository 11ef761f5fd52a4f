package com.velvitia.aestheticshow.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lorvalin.NJJ.R;

/**
 * One modal loading dialog at a time, with layout progress_dialog.
 */
public class MsLDialogUtil {

    private static Dialog dialog;

    public static void showloadingdialog(Context context, String text) {
        remove();
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.progress_dialog);
        ((TextView) dialog.findViewById(R.id.loadingTv)).setText(text);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void remove() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
