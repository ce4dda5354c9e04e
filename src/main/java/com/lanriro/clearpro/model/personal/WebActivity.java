/*
 * Shows one web page inside a themed screen. initData colours the toolbar, page area and
 * empty-state panel from the stored "skin" value, reads "style" and "title" from the Intent,
 * configures the WebView, then POSTs a token form either to a fixed endpoint (style "0") or to the
 * Intent's "url" (style "4"); the retry button repeats that POST. The WebView stays invisible
 * until a page finishes, and the empty-state panel appears on a main-frame or SSL error.
 * Fullscreen video from the page goes into a FullscreenHolder laid over the window's decor view;
 * customView being non-null marks that state for onShowCustomView, hideCustomView and onKeyUp.
 */
package com.lanriro.clearpro.model.personal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import cz.msebera.android.httpclient.util.EncodingUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity implements IOAuthCallBack {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;

    @Bind(R.id.rl_w_22)
    RelativeLayout rl_w_22;
    @Bind(R.id.wb_other)
    WebView wb_other;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.btn_re)
    Button btn_re;
    @Bind(R.id.btn_back)
    Button btn_back;

    /**
     * Set from the "style" extra; only "0" and "4" lead to a page load, so any other value leaves
     * the WebView blank.
     */
    private String style;
    private String title;

    /**
     * Non-null exactly while a fullscreen video view is attached; fullscreenContainer and
     * customViewCallback are set and cleared along with it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    @Override
    @OnClick({R.id.btn_back,R.id.btn_re,R.id.toolbar_lift_back})
    public void widgetClick(View v) {
        // Both back controls just finish; the retry button rebuilds the form body the same way
        // initData does and posts it again.
        switch (v.getId()) {

            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_re:
                // With a stored token "abc" and skin "2" the body becomes "token=abc&cover=1"; a
                // missing token gives "token=".
                String vars = "token=" + SharepreUtil.getStringValue(this, "token", "");
                String id = SharepreUtil.getStringValue(this, "skin", "0");
                if (id.equals("2")){
                    vars += "&cover=1";
                }
                switch (style){
                    case "0":
                        wb_other.postUrl("https://api.service.example/statistics/abstract", EncodingUtils.getBytes(vars, "UTF-8"));
                        break;
                    case "4":
                        String url = getIntent().getStringExtra("url");
                        wb_other.postUrl(url, EncodingUtils.getBytes(vars, "UTF-8"));
                        break;
                }
                break;
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        // A missing "skin" value counts as "0"; any value other than "0", "1" or "2" skips theming
        // and leaves the layout's own colours.
        String id = SharepreUtil.getStringValue(this, "skin", "0");
        switch (id) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_22.setBackgroundResource(R.color.BackColor);

                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_zgf3);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_22.setBackgroundResource(R.color.BackColor);

                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_22.setBackgroundResource(R.color.night_bg);

                ll_empty.setBackgroundResource(R.color.night_bg);
                tv_empty.setTextColor(getResources().getColor(R.color.Gray));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
        }

        toolbar_lift_back.setVisibility(View.VISIBLE);
        if (getIntent() == null) {
            finish();
        }
        // The title extra may be null, in which case the toolbar title shows no text.
        style = getIntent().getStringExtra("style");
        title = getIntent().getStringExtra("title");
        toolbar_title.setText(title);

        WebSettings settings = wb_other.getSettings();
        settings.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Form data is not remembered, and pages are scaled to fit the screen width when first
        // shown.
        settings.setSaveFormData(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);

        // Online, the normal cache rules apply; offline, cached copies are used even when expired,
        // and the network only when nothing is cached.
        if (asynHttpUtil.isConnectWithNet(this)) {
            //支持缓存
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //优先使用本地缓存
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        settings.setPluginState(WebSettings.PluginState.ON);

        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                wb_other.loadUrl(url);
                // 返回true，代表事件已处理，事件流到此终止。
                return true;
            }
        };

        wb_other.setWebViewClient(client);
        wb_other.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(WebActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The switch to landscape happens on every call, including one that is refused
                // below.
                WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // Only one custom view is kept at a time; a second request is refused by telling
                // WebView at once that it is hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The container covers the whole window because it is added straight to the decor
                // view with MATCH_PARENT params.
                FrameLayout decor = (FrameLayout) WebActivity.this.getWindow().getDecorView();
                fullscreenContainer = new FullscreenHolder(WebActivity.this);
                fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
                decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
                customView = view;
                setStatusBarVisibility(false);
                // The callback is kept so hideCustomView can tell WebView when fullscreen ends.
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        // Hidden until onPageFinished makes it visible, so a half-rendered page is never shown.
        wb_other.setVisibility(View.INVISIBLE);
        wb_other.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every new load hides the error panel, so a retry that starts clears an earlier
                // error.
                ll_empty.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the panel; a failed image or script inside a
                // loaded page does not.
                if (request.isForMainFrame()) {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any SSL error, for the page or a subresource, shows the error panel.
                ll_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                wb_other.setVisibility(View.VISIBLE);
            }
        });

        String vars = "token=" + SharepreUtil.getStringValue(this, "token", "");

        id = SharepreUtil.getStringValue(this, "skin", "0");
        if (id.equals("2")){
            vars += "&cover=1";
        }

        // Same choice as in widgetClick: "0" posts to the fixed endpoint, "4" to the Intent's url,
        // both with the UTF-8 form body built above.
        switch (style){
            case "0":
                wb_other.postUrl("https://api.service.example/statistics/abstract", EncodingUtils.getBytes(vars, "UTF-8"));
                break;
            case "4":
                String url = getIntent().getStringExtra("url");
                wb_other.postUrl(url, EncodingUtils.getBytes(vars, "UTF-8"));
                break;
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void fistData() {
        // Clearing the translucent flags and enabling bar background drawing is what lets
        // setStatusBarColor and setNavigationBarColor take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                String id = SharepreUtil.getStringValue(this, "skin", "0");
                switch (id) {
                    // Only skin "0" adds LIGHT_STATUS_BAR, giving dark status icons over the light
                    // toolbar; the other skins keep light icons.
                    case "0":

                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                        break;
                    case "1":

                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);

                        break;
                    case "2":
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);

                        break;
                }

                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.BLACK);
            } else {
                // Before API 23 light status icons are not available, so a half-transparent status
                // bar colour is used instead of a fully transparent one.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
                window.setStatusBarColor(getResources().getColor(R.color.transparent_half));
                window.setNavigationBarColor(Color.BLACK);
            }
        }
    }

    private void hideCustomView() {
        // Portrait is restored even when no custom view is showing.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView == null) {
            return;
        }


        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The container is removed and the fields cleared before WebView is told, so the next
        // onShowCustomView sees customView as null.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wb_other.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags with the FLAG_FULLSCREEN mask changes only that bit: 0 clears it and shows the
        // status bar, FLAG_FULLSCREEN sets it and hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        WebActivity.this.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The page is reloaded each time the activity leaves the screen, so it is current when the
        // user returns.
        wb_other.reload();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down the activity.
        wb_other.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Keys other than back keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        } else {
            // Back first leaves fullscreen video, then steps back through the WebView history, and
            // only finishes the activity when there is no history left; the key is always
            // consumed.
            if (customView != null) {
                hideCustomView();
            } else if (wb_other.canGoBack()) {
                wb_other.goBack();
            } else {
                finish();
            }

            return true;
        }
    }

    /**
     * Shared MATCH_PARENT params are used both for the video view inside the holder and for the
     * holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Black full-window backdrop for the video; returning true from onTouchEvent consumes touches
     * that reach it so they do not fall through to the views beneath.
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
     * The callback required by IOAuthCallBack is left empty, so any result delivered here is
     * ignored.
     */
    @Override
    public void getIOAuthCallBack(JSONObject json, String tag) throws JSONException {
    }
}
