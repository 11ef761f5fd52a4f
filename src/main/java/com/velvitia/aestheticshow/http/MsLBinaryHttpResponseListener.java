package com.velvitia.aestheticshow.http;

public abstract class MsLBinaryHttpResponseListener extends MsLHttpResponseListener {

    public void sendSuccessMessage(int statusCode, byte[] responseBody) {
        // SUCCESS_MESSAGE carries a two-element array: the status code, then the raw bytes.
        sendMessage(obtainMessage(SUCCESS_MESSAGE, new Object[] { statusCode, responseBody }));
    }

    public abstract void onSuccess(int statusCode, byte[] content);

}
