/*
 * Shows a customer-service screen backed by DoctorPresenter. init sets up the embedded WebView,
 * asks the presenter for service data and shows a loading indicator. getResult is the reply to
 * that request: it stores the phone number, loads the banner into the image and points the WebView
 * at the returned URL, or shows the error. The connect-service tap reads the phone field that
 * getResult fills, so a tap before a successful reply only shows a toast.
 */
package com.zk.store.view.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.utils.GlideLoadUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zk.store.R;
import com.zk.store.inteface.DoctorView;
import com.zk.store.module.DoctorBean;
import com.zk.store.presenter.DoctorPresenter;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.GsonUtil;
import com.zk.store.util.NavBar;

public class ServiceActivity extends BaseActivity<DoctorView, DoctorPresenter>implements DoctorView {


    /**
     * Builds an explicit intent for this screen, for callers to pass to startActivity.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, ServiceActivity.class);
    }
    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.connect_service)
    TextView connectService;
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Customer-service number from the last successful getResult; it stays null until then, and
     * TextUtils.isEmpty treats null as empty.
     */
    String phone;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected DoctorPresenter createPresenter() {


        return new DoctorPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("客服咨询");
        navBar.showBack();
        // Settings and clients are installed before the request goes out, so they are in place by
        // the time getResult calls loadUrl.
        initWebView();
        getPresenter().getService();
        // The indicator stays up until getResult, which calls hideLoading on both its success and
        // error paths.
        showLoading();
    }

    private void initWebView() {

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAllowFileAccess(true);
        setting.setBlockNetworkImage(false);
        setting.setBuiltInZoomControls(false);
        setting.setSupportZoom(false);
        setting.setDisplayZoomControls(false);
        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);
        // An https page loads no http content. setMixedContentMode exists only from API 21; older
        // versions keep the platform's default mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Each JavaScript dialog callback returns false, so alert, confirm, prompt and
        // before-unload dialogs keep the WebView's default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return false;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            //不处理拍摄和选取文件
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding with the page.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the link. Below API 26 navigation
                // from a page is therefore cancelled, and from 26 on it continues inside this
                // view.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
            }
        });

    }

    @OnClick(R.id.connect_service)
    public void onViewClicked() {
        // Both null and "" count as missing, so no call is attempted without a number.
        if (TextUtils.isEmpty(phone)){
            showToast("手机号码读取失败");
        }else {
            call(phone);
        }
    }

    @Override
    public void getResult(DoctorBean result) {
        // Logs the whole reply as JSON at error level on every response.
        Log.e(TAG, "getResult: "+ GsonUtil.toJson(result));
        // Success means the string code "200" exactly. The compare uses equals on getCode(), so
        // the code must be non-null.
        if (result.getCode().equals("200")){
            phone=result.getData().getTel();
            GlideLoadUtils.loadWithDefault(this,image,result.getData().getBanner());
            // The page shown comes entirely from the server reply, under the settings made in
            // initWebView.
            webView.loadUrl(result.getData().getUrl());
        }else {
            ErrorToast.show(result.getCode(),ServiceActivity.this,result.getMessage());
        }
        hideLoading();
    }
}
