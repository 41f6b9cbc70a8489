/*
 * Shows pharmacist consultation. On start it configures the WebView, asks DoctorPresenter for the
 * doctor data and shows a loading indicator. getResult stores the phone number, loads the banner
 * image and opens the returned URL in the WebView, then hides the indicator on success or failure.
 * The connect button dials the stored number, or shows a toast if none has arrived.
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

/**
 * @Package: com.zk.store.view.mine
 * @ClassName: DoctorActivity
 */
public class DoctorActivity extends BaseActivity<DoctorView, DoctorPresenter> implements DoctorView {
    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.connect_service)
    TextView connectService;
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Stays null until a successful getResult, so taps before the response or after a failed one
     * take the toast branch.
     */
    String phone;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, DoctorActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor;
    }

    @Override
    protected DoctorPresenter createPresenter() {
        return new DoctorPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("药师咨询");
        navBar.showBack();
        // Settings and clients are set before the request is sent, so they are in place when
        // getResult calls loadUrl.
        initWebView();
        getPresenter().getDoctor();
        showLoading();
    }


    @OnClick(R.id.connect_service)
    public void onViewClicked() {

        // TextUtils.isEmpty covers both a null and an empty number.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码读取失败");
            return;
        }
        call(phone);
    }

    @Override
    public void getResult(DoctorBean bean) {
        // Logs the whole response as JSON at error level.
        Log.e(TAG, "getResult: " + GsonUtil.toJson(bean));

        if (bean.getCode().equals("200")) {
            phone = bean.getData().getTel();
            GlideLoadUtils.loadWithDefault(this, image, bean.getData().getBanner());

            webView.loadUrl(bean.getData().getUrl());

        } else {
            ErrorToast.show(bean.getCode(), this, bean.getMessage());
        }
        // Runs after both branches, so the indicator is dismissed even when the code is not "200".
        hideLoading();
    }


    //初始化webView
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        //js支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(false);// 设置是否支持缩放
        webSettings.setSupportZoom(false);              //不支持缩放
        webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        webSettings.setDatabaseEnabled(true);                     //开启数据库
        webSettings.setDomStorageEnabled(true);                   //开启DOM
        // setMixedContentMode exists only from API 21, so older devices skip it; ALWAYS_ALLOW lets
        // an HTTPS page load HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return true;
            }

            // Returning false from these JS dialog handlers leaves the WebView's default handling
            // of alert, confirm, prompt and before-unload dialogs.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so a page with an invalid certificate
                // is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // This overload is called only from API 24 on. On API 24 and 25 the link is loaded
                // here; from API 26 on, the WebView loads it itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(request.getUrl().toString());
                }
                // true tells the WebView the URL was handled here; false lets it load the URL
                // itself.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
            }
        });
    }
}
