/*
 * Callback that hands an untyped result over when loading finishes.
 */
package com.velvitia.aestheticshow.callback;

public interface LoadFinishCallBack {
    void loadFinish(Object data);
}
