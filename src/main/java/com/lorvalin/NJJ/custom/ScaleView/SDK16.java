/*
 * Wraps View.postOnAnimation, which queues the Runnable for the next animation frame and needs API
 * 16 or higher.
 */
package com.lorvalin.NJJ.custom.ScaleView;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * API>=16调用方法
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
	public static void postOnAnimation(View view, Runnable r) {    
		view.postOnAnimation(r);
	}
}
