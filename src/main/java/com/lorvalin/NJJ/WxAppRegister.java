/*
 * Broadcast receiver that, on any broadcast it receives, creates a WeChat SDK API object and
 * registers the app with that SDK under the same app id used to create it.
 */
package com.lorvalin.NJJ;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 混淆时此类不能混淆
 */
public class WxAppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		final IWXAPI api = WXAPIFactory.createWXAPI(context,
				"WX_APP_ID_PLACEHOLDER", false);
		api.registerApp("WX_APP_ID_PLACEHOLDER");
	}
}
