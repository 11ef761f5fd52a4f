/*
 * HTTP call listener where the start, success and finish hooks do nothing by default, and only
 * failure must be implemented.
 */
package com.velvitia.aestheticshow.http;

import java.util.List;

public abstract class MsLHttpListener {
    public void onStart() {
    }

    public void onSuccess(String content) {
    }

    public void onSuccess(List<?> list) {
    }

    public abstract void onFailure(String msg);

    public void onFinish() {
    }
}
