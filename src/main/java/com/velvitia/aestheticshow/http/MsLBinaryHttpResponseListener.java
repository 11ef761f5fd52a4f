package com.velvitia.aestheticshow.http;

public abstract class MsLBinaryHttpResponseListener extends MsLHttpResponseListener {

    public void sendSuccessMessage(int statusCode, byte[] responseBody) {
        // Message code 0 carries a two-element array: the boxed status code, then the raw bytes.
        sendMessage(obtainMessage(0, new Object[] { Integer.valueOf(statusCode), responseBody }));
    }

    public abstract void onSuccess(int statusCode, byte[] content);

}
