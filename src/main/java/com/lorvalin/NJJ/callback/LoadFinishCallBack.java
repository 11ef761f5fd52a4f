/*
 * Callback with one method that receives a loaded result as a plain Object.
 */
package com.lorvalin.NJJ.callback;

/**
 * 类说明：加载完成后回调函数
 */
public interface LoadFinishCallBack {
	void loadFinish(Object result);
}
