package com.velvitia.aestheticshow.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lorvalin.NJJ.global.Constant;
import com.velvitia.aestheticshow.callback.LoadFinishCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtil {

    /**
     * Downloads the picture into the pictures folder on a worker thread, then calls back on the
     * main thread with a Bundle of Constant.DATA_IS_SIAMLL_PIC and Constant.DATA_FILE_PATH; a
     * failed download is told to the user instead.
     */
    public static void savePicture(final Context context, final String url,
            final LoadFinishCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    final File file = download(url);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(Constant.DATA_IS_SIAMLL_PIC, false);
                            bundle.putString(Constant.DATA_FILE_PATH, file.getAbsolutePath());
                            callBack.loadFinish(bundle);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            MsLToastUtil.showToast(context, "图片保存失败");
                        }
                    });
                }
            }
        }.start();
    }

    private static File download(String url) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.indexOf('.') < 0) {
            name = name + ".jpg";
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        return file;
    }
}
