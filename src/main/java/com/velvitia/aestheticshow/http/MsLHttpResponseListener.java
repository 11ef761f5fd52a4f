package com.velvitia.aestheticshow.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base of the response listeners: messages are handled on the main thread, and SUCCESS_MESSAGE
 * (status code and body) goes to the subclass's onSuccess.
 */
public abstract class MsLHttpResponseListener {

    protected static final int SUCCESS_MESSAGE = 0;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SUCCESS_MESSAGE) {
                Object[] response = (Object[]) msg.obj;
                int statusCode = (Integer) response[0];
                if (MsLHttpResponseListener.this instanceof MsLStringHttpResponseListener) {
                    ((MsLStringHttpResponseListener) MsLHttpResponseListener.this)
                            .onSuccess(statusCode, (String) response[1]);
                } else if (MsLHttpResponseListener.this instanceof MsLBinaryHttpResponseListener) {
                    ((MsLBinaryHttpResponseListener) MsLHttpResponseListener.this)
                            .onSuccess(statusCode, (byte[]) response[1]);
                }
            }
        }
    };

    public void onStart() {
    }

    public void onFinish() {
    }

    public abstract void onFailure(int statusCode, String content, Throwable error);

    protected Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    protected void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /** Runs a step of the request on the main thread, after the messages sent before it. */
    void post(Runnable r) {
        handler.post(r);
    }
}
