/*
 * Shows one notice in a screen with a title bar, a rounded header image and an embedded web page.
 * A caller opens it through start, which packs the title, image address and page address into the
 * intent. init reads those same keys back, configures the WebView, and only then loads the page
 * and the image. The page address is kept in a field because both the first load and the link
 * handler use it. The back key walks the WebView's own history before falling back to the
 * activity.
 */
package com.zk.store.view.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zk.store.R;
import com.zk.store.util.NavBar;

/**
 * 活动详情
 */
public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Page address from the intent. It is also read inside the WebViewClient, where the name
     * resolves to this field because shouldOverrideUrlLoading has no parameter of that name.
     */
    String url;

    /**
     * The extra keys here must match the ones read in init: "title", "image" and "url".
     */
    public static void start(Context context, String title, String img, String url) {
        context.startActivity(new Intent(context, NoticeDetailActivity.class)
                .putExtra("title", title)
                .putExtra("image", img)
                .putExtra("url", url));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        navBar.setTitle(intent.getStringExtra("title"),10);
        navBar.showBack();
        Log.e(TAG, "init:=== "+url );

        // Settings and clients are installed before loadUrl, so the first load already runs with
        // JavaScript, storage and the link handler in place.
        initWebView();
        webView.loadUrl(url);
        Glide.with(getViewContext()).load(intent.getStringExtra("image")).into(ivIcon);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }



    /**
     * 系统默认返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through pages visited inside the WebView. Only when that history is
        // empty is the key passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Switching to no-cache makes the previous page come from the network rather than from
            // cache. The mode is not reset afterwards, so it stays for every later load in this
            // WebView.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initWebView() {
        WebSettings ws = webView.getSettings();
        // Scripts may run and may open windows without a user gesture; file access and network
        // images stay allowed.
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setBlockNetworkImage(false);
        ws.setBuiltInZoomControls(false);//不使用内置缩放控件
        ws.setSupportZoom(false);//不支持缩放
        ws.setDisplayZoomControls(false);//不显示缩放按钮
        ws.setDatabaseEnabled(true);//开启 database storage API 功能
        ws.setDomStorageEnabled(true);//开启 localStorage 功能
        // 不允许 https 页面加载 http 内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //web各种弹出框
        webView.setWebChromeClient(new WebChromeClient() {

            //js中的警告框
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false from each dialog hook lets WebView show its own default alert,
                // confirm, prompt or leave dialog.
                return false;
            }

            //js中的确认框
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return false;
            }

            //js中的输入框
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return false;
            }

            //js中页面刷新或关闭时的确认框
            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells WebView that this client has taken the file chooser
                // request, so WebView opens no picker of its own.
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            /**在WebView中而不是默认浏览器中显示页面*/
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Before Android 8.0, every link the page follows is replaced by a reload of the
                // notice address from the field, and true stops WebView from loading the requested
                // link. From 8.0 on, false lets WebView load the link itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Android 8.0之前重新加载当前详情页
                    view.loadUrl(url);
                    return true;
                }
                // 不拦截url
                return false;
            }

            /**证书错误时终止加载*/
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }



}
