package com.velvitia.aestheticshow.util;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Scans a saved picture once the scanner is connected, disconnects when the scan is done and
 * tells the user the picture was saved.
 */
public class MsLMediaScannerConnectionClient implements
        MediaScannerConnection.MediaScannerConnectionClient {

    private final boolean isSmallPic;
    private final File file;
    private MediaScannerConnection connection;

    public MsLMediaScannerConnectionClient(boolean isSmallPic, File file) {
        this.isSmallPic = isSmallPic;
        this.file = file;
    }

    public void setMediaScannerConnection(MediaScannerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
        final String text = (isSmallPic ? "缩略图已保存至" : "图片已保存至") + path;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MsLToastUtil.showToast(text);
            }
        });
    }
}
