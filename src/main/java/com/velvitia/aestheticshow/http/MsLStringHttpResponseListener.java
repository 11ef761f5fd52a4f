/*
 * Response listener for text bodies, whose success message carries a two-element array holding the
 * status code and then the body.
 */
package com.velvitia.aestheticshow.http;

public abstract class MsLStringHttpResponseListener extends MsLHttpResponseListener {

    public void sendSuccessMessage(int statusCode, String responseBody) {
        sendMessage(obtainMessage(SUCCESS_MESSAGE, new Object[] { statusCode, responseBody }));
    }

    public abstract void onSuccess(int statusCode, String content);

}
