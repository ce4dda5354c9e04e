/*
 * Shows one web page named in the starting intent, with a toolbar and an error panel themed by a
 * saved skin setting. initData applies the skin, reads the title and url extras, configures the
 * WebView and loads the url. Page callbacks hide the error panel when a load starts, show it on
 * SSL errors and reveal the WebView when a page finishes. Video full screen places the page's
 * custom view in a black holder on the window's decor view, and hideCustomView puts things back.
 * The back key first leaves full screen, then walks WebView history, then closes the activity.
 */
package com.lanriro.clearpro.model;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 这是WebView加载链接的Activity
 */

public class WebViewActivity extends BaseActivity implements IOAuthCallBack{

    /**
     * Shared match-parent params, used both for the custom view inside its holder and for the
     * holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(  LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    /**
     * Non-null only while a page element is shown full screen; onShowCustomView, hideCustomView
     * and onKeyUp all branch on it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    /**
     * Callback saved in onShowCustomView; hideCustomView calls it to tell the page that full
     * screen has ended.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Page address from the intent; it is loaded at the end of initData and again by the retry
     * button.
     */
    private String url;

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;

    @Bind(R.id.wb_news_info)
    WebView mWebView;

    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.btn_re)
    Button btn_re;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.rl_w_02)
    RelativeLayout rl_w_02;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview;
    }

    /**
     * Shared click handler for the three views that have listeners. The toolbar arrow and the back
     * button both close the activity, while retry reloads the stored url rather than the page
     * currently shown.
     */
    @Override
    @OnClick({R.id.toolbar_lift_back, R.id.btn_back, R.id.btn_re})
    public void widgetClick(View v) {
        switch (v.getId()) {
            //返回键的点击事件
            case R.id.toolbar_lift_back:
            case R.id.btn_back:
                finish();
                break;
            //重新加载
            case R.id.btn_re:
                mWebView.loadUrl(url);
                break;
        }
    }

    @Override
    protected void initData() {
        // Skin "0" is the default when nothing is saved; any other value matches no case and
        // leaves the layout's own colours.
        switch (SharepreUtil.getStringValue(WebViewActivity.this, "skin", "0")){
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_02.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_zgf3);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_02.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_02.setBackgroundResource(R.color.night_bg);
                ll_empty.setBackgroundResource(R.color.night_bg);
                tv_empty.setTextColor(getResources().getColor(R.color.Gray));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        if (getIntent() == null)
            finish();
        // Title and url come from the string extras "title" and "url"; a missing extra yields null
        // rather than an exception.
        try {
            toolbar_title.setText(getIntent().getStringExtra("title"));
            url = getIntent().getStringExtra("url");
        } catch (Exception e) {
            Log.i("error", e.getMessage());
        }
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSaveFormData(false);
        webSetting.setSupportZoom(false);
        // Wide viewport combined with overview mode scales a page laid out for a wider screen down
        // to the WebView's width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);

        // Offline, cached copies are used even when stale, and the network is tried only if no
        // cache entry exists; online, the normal cache rules apply.
        if (asynHttpUtil.isConnectWithNet(this)) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSetting.setPluginState(WebSettings.PluginState.ON);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                mWebView.loadUrl(s);

                return true;
            }
        };
        mWebView.setWebViewClient(webViewClient);
        // Chrome client for HTML5 full screen: it supplies a blank loading view and moves the
        // page's custom view into a window-level holder.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Orientation 0 is landscape, and it is requested even when the check below
                // rejects the view.
                WebViewActivity.this.setRequestedOrientation(0);
                // if a view already exists then immediately terminate the new one
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The holder is added on top of the whole window through the decor view, so it
                // covers the toolbar and the layout.
                FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                fullscreenContainer = new FullscreenHolder(WebViewActivity.this);
                fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
                decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
                customView = view;
                // Hides the status bar so the custom view fills the screen; hideCustomView shows
                // it again.
                setStatusBarVisibility(false);
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        // The WebView stays invisible until the first onPageFinished, so a half-rendered page is
        // not shown.
        mWebView.setVisibility(View.INVISIBLE);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load, including a retry, hides the error panel left by an earlier
                // failure.
                ll_empty.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Only SSL errors show the error panel; the default super handling cancels the
                // load.
                ll_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebView.setVisibility(View.VISIBLE);
            }
        });
        // First load; later loads come from the retry button or from links inside the page.
        mWebView.loadUrl(url);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Lets the system bars draw over the layout and hides the navigation bar in immersive mode. On
     * Android M and up, dark status bar icons are requested only for skin "0", which matches its
     * black title text.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void fistData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Transparent status bar
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Needed before setStatusBarColor and setNavigationBarColor take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                switch (SharepreUtil.getStringValue(WebViewActivity.this,"skin","0")){
                    case "0":
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        );
                        break;
                    case "1":
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                        );
                        break;
                    case "2":
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                        );
                        break;
                }

                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.BLACK);
            } else {
                // Below M the light status bar flag is unavailable, so every skin gets the
                // transparent_half status bar colour instead.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                );
                window.setStatusBarColor(getResources().getColor(R.color.transparent_half));
                window.setNavigationBarColor(Color.BLACK);
            }
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject json, String which) throws JSONException {

    }

    /**
     * Black full-screen backdrop for the custom view; returning true from onTouchEvent consumes
     * the touches that reach it, so they do not fall through to the page underneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }


    /**
     * 退出全屏
     */
    private void hideCustomView() {
        // Portrait is requested before the null check, so this also runs when no custom view is
        // showing.
        WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The holder is removed and both references are cleared before the page is notified, so a
        // later onShowCustomView is accepted.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置状态栏是否显示
     */
    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so only that bit changes: 0 clears it to show the status
        // bar, and the flag sets it to hide the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mWebView.reload();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown and must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and is always consumed. Full screen is left first, then
        // WebView history is walked one page at a time, and the activity finishes only when no
        // history is left. For example, with two pages visited, back returns to the first page and
        // a second back closes the screen.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
