/*
 * Routes a payment to a provider chosen by a type constant. getInstance keeps one shared instance
 * but overwrites the static context and activity on every call, so it must be called with an
 * Activity before pay. For WeChat, the server's JSON response is parsed with Gson into
 * CreatOrderBean, and its data fields are copied into a PayReq that is sent through the WeChat
 * SDK. isWxAppInstalled is a separate static check that also shows a toast when WeChat is missing.
 */
package com.zk.store.wxapi;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zk.store.module.CreatOrderBean;

public class PayUtils {
    private static String TAG = PayUtils.class.getSimpleName();
    private static PayUtils instance;
    private static Activity mActivity;
    private static Context mContext;
    public static final int PAY_TYPE_WX = 0x01;//微信支付
    public static final int PAY_TYPE_ALI = 0x02;//支付宝支付
    private static IWXAPI api;
    static final int SDK_PAY_FLAG = 1001;


    private PayUtils() {

    }

    /**
     * @param context context
     * @return PayUtils
     */
    public static PayUtils getInstance(Context context) {
        // The instance is created lazily once, but the context fields below are replaced on every
        // call, so the most recent caller's context is the one used.
        if (instance == null) {
            instance = new PayUtils();
        }
        mContext = context;
        // The cast throws ClassCastException if the given context is not an Activity.
        mActivity = (Activity) mContext;
        return instance;
    }

    /**
     * @param payType       payType 支付方式 1:微信 2:支付宝
     * @param responseValue 支付返回值
     */
    public void pay(int payType, String responseValue) {
        //支付
        switch (payType) {
            // A payType other than 0x01 or 0x02 matches no case, and the call does nothing.
            case PAY_TYPE_WX://调用微信支付
                toWXPay(responseValue);
                break;
            case PAY_TYPE_ALI://调用支付宝支付
                toAliPay(responseValue);
                break;
        }
    }

    /**
     * 支付宝支付（暂未接入）
     */
    private static void toAliPay(String responseValue) {
    }

    /**
     * 微信支付
     */
    private static void toWXPay(String responseValue) {
        // responseValue must be JSON with a data object, whose partner, prepay, package, nonce,
        // timestamp and sign values fill the request below.
        CreatOrderBean mWxPayBean = new Gson().fromJson(responseValue, CreatOrderBean.class);
        // Uses the context stored by the most recent getInstance call.
        api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        PayReq payReq = new PayReq();

        payReq.appId = "WX_APP_ID_PLACEHOLDER";
        payReq.partnerId = mWxPayBean.getData().getPartnerid();
        payReq.prepayId = mWxPayBean.getData().getPrepayid();
        payReq.packageValue = mWxPayBean.getData().getPackageName();
        payReq.nonceStr = mWxPayBean.getData().getNonceStr();
        payReq.timeStamp = mWxPayBean.getData().getTimeStamp();
        payReq.sign = mWxPayBean.getData().getPaySign();
        api.sendReq(payReq);
    }

    /**
     * 显示消息
     *
     * @param info info
     */
    private static void showMessage(String info) {
        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWxAppInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        boolean installed = api.isWXAppInstalled();
        // The toast is shown here, so callers only need to act on the returned false.
        if (!installed) {
            ToastUtils.showShortToast(context, "微信应用未安装!");
        }
        return installed;
    }


}
