/*
 * Registers the app id with the WeChat SDK whenever this receiver gets a broadcast; the incoming
 * intent's contents are not read.
 */
package com.zk.store.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, null);
		// 将该app注册到微信
		mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
	}
}
