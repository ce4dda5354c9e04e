/*
 * Shows one article or web page in a WebView and lets the user share, star (follow) or like (laud)
 * it. initData reads the launch extras, then calls initWebView, loadWebViewData and loadNativeData
 * in that order. The style value decides whether the page is fetched by GET with the article id or
 * by POST with a form body. A separate detail request sets the star, like and share state, and
 * each toggle changes its icon only after the server replies with code "200" and status "1". The
 * saved skin value picks the colours and system bar flags, and skin "2" adds cover=1 to page
 * requests.
 */
package com.lanriro.clearpro.model.listandinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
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
import com.lanriro.clearpro.model.personal.LoginappActivity;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.EncodingUtils;
import cz.msebera.android.httpclient.util.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoActivity extends BaseActivity implements IOAuthCallBack {

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.rl_w_02)
    RelativeLayout rl_w_02;
    @Bind(R.id.wb_news_info)
    WebView wb_news_info;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.btn_re)
    Button btn_re;
    @Bind(R.id.btn_back)
    Button btn_back;
    /**
     * Article id from the "id" extra. It is the id value in the GET page load and the share link,
     * and it is passed to every detail, star and like request.
     */
    private String mArticleId;
    /**
     * Filled from the optional "peixunId" extra and sent as trainId. When the extra is absent it
     * stays null, and string concatenation writes it as the text null.
     */
    String mPeiXunId;
    @Bind(R.id.ll_share_layout)
    LinearLayout mLlShareLayout;
    /**
     * Set together with mCanShareArticle from the detail reply's info.title. The shared text
     * starts with it.
     */
    private String mShareTitle;
    /**
     * False until a detail reply marks the article shareable. Each successful detail reply resets
     * it before parsing.
     */
    private boolean mCanShareArticle;
    @Bind(R.id.iv_star)
    ImageView mIvStar;
    @Bind(R.id.tv_star_txt)
    TextView mTvStarTxt;
    @Bind(R.id.tv_love_txt)
    TextView mTvLoveTxt;
    @Bind(R.id.iv_love)
    ImageView mIvLove;

    /**
     * 页面类型：null 为普通文章，"3" 与 "4" 以 POST 方式加载 url
     */
    private String style = "0";
    /**
     * For style "4" this is a full address posted to as it is. For style "3" it is a path appended
     * to the fixed base address.
     */
    private String url;
    /**
     * Read only for style "3", where both values go into the POST body as income and age.
     */
    private String income,age;


    /**
     * Opens a plain article. No style extra is set, so style becomes null and the page loads by
     * GET.
     */
    public static void start(Context context, String articleId) {
        Intent starter = new Intent(context, NewsInfoActivity.class);
        starter.putExtra("id", articleId);
        context.startActivity(starter);
    }

    /**
     * Same as the one-id form, plus the peixunId that becomes trainId in the page and share
     * addresses.
     */
    public static void start(Context context, String articleId, String peixunId) {
        Intent starter = new Intent(context, NewsInfoActivity.class);
        starter.putExtra("id", articleId);
        starter.putExtra("peixunId", peixunId);
        context.startActivity(starter);
    }

    /**
     * Adds a title extra next to the article id.
     */
    public static void start(Context context, String articleId, String title, String amount) {
        Intent starter = new Intent(context, NewsInfoActivity.class);
        starter.putExtra("id", articleId);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }


    @Override
    @OnClick({R.id.btn_re, R.id.btn_back, R.id.toolbar_lift_back})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_re:
                if (style != null) {
                    if (style.equals("4")) {
                        // The token is included only when isAppUrl accepts url. Otherwise the body
                        // is just token= with an empty value. Under skin "2" a body becomes, for
                        // example, token=abc&cover=1.
                        String postData = "token=" + (isAppUrl(url) ? SharepreUtil.getStringValue(this, "token", "") : "");
                        if (SharepreUtil.getStringValue(this, "skin", "0").equals("2")) {
                            postData += "&cover=1";
                        }
                        wb_news_info.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
                    }
                    if (style.equals("3")) {
                        // Style "3" always sends the token together with income and age. A missing
                        // extra appears as the text null, e.g. token=abc&income=null&age=null.
                        String postData = "token=" + SharepreUtil.getStringValue(this, "token", "") + "&income=" + income+"&age="+age;
                        if (SharepreUtil.getStringValue(this, "skin", "0").equals("2")) {
                            postData += "&cover=1";
                        }
                        wb_news_info.postUrl("https://api.newsapp.example" + url, EncodingUtils.getBytes(postData, "UTF-8"));
                    }
                } else {
                    // Ordinary article: a GET with id and token in the query. Only the non-night
                    // branch sends trainId.
                    if (SharepreUtil.getStringValue(this, "skin", "0").equals("2")) {
                        wb_news_info.loadUrl("https://api.newsapp.example/article/info?id=" + mArticleId + "&token=" + SharepreUtil.getStringValue(this, "token", "") + "&cover=1");
                    } else {
                        wb_news_info.loadUrl("https://api.newsapp.example/article/info?id=" + mArticleId + "&token=" + SharepreUtil.getStringValue(this, "token", "") + "&trainId=" + mPeiXunId);
                    }
                }
                break;
            case R.id.toolbar_lift_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        initStyle();
        toolbar_lift_back.setVisibility(View.VISIBLE);
        if (getIntent() == null)
            finish();
        try {
            mArticleId = getIntent().getStringExtra("id");
            mPeiXunId = getIntent().getStringExtra("peixunId");
            // This overwrites the field's "0" default. With no style extra it becomes null, which
            // selects the plain article path in every later branch.
            style = getIntent().getStringExtra("style");
            if (style != null) {
                toolbar_title.setText(getIntent().getStringExtra("title"));
                if (style.equals("3")) {
                    url = getIntent().getStringExtra("url");
                    income = getIntent().getStringExtra("income");
                    age= getIntent().getStringExtra("age");
                } else {
                    url = getIntent().getStringExtra("url");
                }
            } else {
                toolbar_title.setText("详情");
            }
        } catch (Exception e) {
            Log.i("error", e.getMessage());
        }
        Log.i("zjt", "initData");
        initWebView();
        loadWebViewData();
        loadNativeData();
    }

    private void initStyle() {
        // Skin "0" puts a dark title on the image toolbar, "1" a white title on the basic colour,
        // and "2" uses the night colours. Any other value leaves the layout's own styling. The
        // retry button background differs between "0" and the other two skins.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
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
    }

    private void initWebView() {
        // Settings are applied before any load so that the first page already uses them.
        WebSettings webSettings = wb_news_info.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(false);
        // Zoom is turned off and a wide viewport is used for style "4" and for plain articles.
        // Style "3" keeps the WebView defaults.
        if (style != null) {
            if (style.equals("4")) {
                webSettings.setSupportZoom(false);
                webSettings.setUseWideViewPort(true);
            }
        } else {
            webSettings.setSupportZoom(false);
            webSettings.setUseWideViewPort(true);
        }
        // Overview mode zooms the page out so that its width fits the screen. It is set for every
        // style.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        // When isConnectWithNet reports a connection, pages load normally. Otherwise cached copies
        // are used even when expired, and the network is tried only for resources missing from the
        // cache.
        if (asynHttpUtil.isConnectWithNet(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//有网络，则从网络中获取数据
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);

        WebViewClient myWebViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }
        };
        wb_news_info.setWebViewClient(myWebViewClient);
        // While a video is loading, an empty full-size frame is shown.
        wb_news_info.setWebChromeClient(new WebChromeClient() {

            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(NewsInfoActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Landscape is requested before the duplicate check. A second custom view that
                // arrives while one is shown is refused at once by reporting it hidden.
                NewsInfoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The video goes into a FullscreenHolder laid over the window's decor view, above
                // the whole layout, and the status bar is hidden. customView and
                // customViewCallback are kept for hideCustomView.
                FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                fullscreenContainer = new FullscreenHolder(NewsInfoActivity.this);
                fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
                decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
                customView = view;
                setStatusBarVisibility(false);
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

        });
        // The WebView stays invisible until onPageFinished shows it, so a half-drawn page is not
        // seen.
        wb_news_info.setVisibility(View.INVISIBLE);
        wb_news_info.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every new load hides the empty layout. Only an SSL error shows it again, which
                // brings back the retry button.
                ll_empty.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                ll_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                wb_news_info.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadWebViewData() {
        // The request is picked by style. "4" posts to url, "3" posts to the base address plus
        // url, and null loads the article by GET; any other style loads nothing. Skin "2" adds
        // cover=1 in each case.
        if (style != null) {
            if (style.equals("4")) {
                String postData = "token=" + (isAppUrl(url) ? SharepreUtil.getStringValue(this, "token", "") : "");
                if (SharepreUtil.getStringValue(this, "skin", "0").equals("2")) {
                    postData += "&cover=1";
                }
                wb_news_info.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
                Log.i("zjt", "style==4======>" + url);
            }
            if (style.equals("3")) {
                String postData = "token=" + SharepreUtil.getStringValue(this, "token", "") + "&income=" + income+"&age="+age;
                if (SharepreUtil.getStringValue(this, "skin", "0").equals("2")) {
                    postData += "&cover=1";
                }
                wb_news_info.postUrl("https://api.newsapp.example" + url, EncodingUtils.getBytes(postData, "UTF-8"));
                Log.i("zjt", "style==3======>https://api.newsapp.example" + url);
            }
        } else {
            if (SharepreUtil.getStringValue(this, "skin", "0").equals("2")) {
                wb_news_info.loadUrl("https://api.newsapp.example/article/info?id=" + mArticleId + "&token=" + SharepreUtil.getStringValue(this, "token", "") + "&cover=1");
                // Neither log line includes the token.
                Log.i("zjt", "aa======>https://api.newsapp.example/article/info?id=" + mArticleId + "&cover=1");
            } else {
                // For example, id 12 with token abc under skin "1", opened without a peixunId,
                // gives a query of id=12&token=abc&trainId=null.
                wb_news_info.loadUrl("https://api.newsapp.example/article/info?id=" + mArticleId + "&token=" + SharepreUtil.getStringValue(this, "token", "") + "&trainId=" + mPeiXunId);
                Log.i("zjt", "bb======>https://api.newsapp.example/article/info?id=" + mArticleId + "&cover=1");
            }
        }
    }

    /**
     * Returns true only for a non-null address whose scheme is https and whose host equals the
     * article host, both compared ignoring case. A missing scheme or host simply compares unequal.
     * An http address or any other host returns false, so the token is left out of the body.
     */
    private boolean isAppUrl(String target) {
        if (target == null) {
            return false;
        }
        Uri uri = Uri.parse(target);
        return "https".equalsIgnoreCase(uri.getScheme()) && "api.newsapp.example".equalsIgnoreCase(uri.getHost());
    }

    private void loadNativeData() {
        // The star starts unselected. Only a successful detail reply with code "200", status "1" and
        // a datas object sets it; a failed request leaves it unselected.
        mIvStar.setSelected(false);
        // The detail request is asynchronous, and its reply may arrive before or after the page
        // finishes loading.
        getNewsInfo(mArticleId, mPeiXunId);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void getIOAuthCallBack(JSONObject response, String requestTag) throws JSONException {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news_info;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void fistData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                switch (SharepreUtil.getStringValue(this, "skin", "0")) {
                    case "0":
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        break;
                    case "1":
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        break;
                    case "2":
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        break;
                }
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.BLACK);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                window.setStatusBarColor(getResources().getColor(R.color.transparent_half));
                window.setNavigationBarColor(Color.BLACK);
            }
        }
    }

    /**
     * These are non-null only while a fullscreen video is shown. customView also serves as the
     * flag that onShowCustomView, hideCustomView and the back key check.
     */
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    /**
     * Fills both dimensions. It is used for the video inside the holder and for the holder inside
     * the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    private void hideCustomView() {
        // Portrait is requested even when no video is shown. Otherwise the status bar returns, the
        // holder is removed from the decor view, the state is cleared, the saved callback is told,
        // and the WebView is made visible.
        NewsInfoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wb_news_info.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is passed as the mask. Visible passes 0, which clears the flag; hidden
        // sets it. Other window flags are left as they are.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop that holds the fullscreen video.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so that none reach the WebView or the layout beneath it.
            return true;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The WebView is released here and must not be used afterwards.
        wb_news_info.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled in this order: leave fullscreen video, else step back in WebView
        // history, and only then finish. Returning true stops the default handling. Other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回按钮
            if (customView != null) {
                hideCustomView();
            } else if (wb_news_info.canGoBack()) {
                wb_news_info.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick({R.id.ll_love_layout, R.id.ll_star_layout, R.id.ll_share_layout})
    public void onShareClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_layout:
                // This is true only after a detail reply whose info has is_share set to 1.
                if (!mCanShareArticle) {
                    showToast("此文章无法分享！");
                    return;
                }
                // The shared link carries no token. The text is the title, a space, then the link;
                // for example title Hello, id 12 and peixunId 7 give Hello followed by a link
                // ending id=12&trainId=7.
                String shareUrl = "https://api.newsapp.example/article/info?id=" + mArticleId + "&trainId=" + mPeiXunId;
                String content = mShareTitle + " " + shareUrl;

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_TEXT, content);

                shareIntent.setType("text/plain");

                startActivity(shareIntent);
                break;
            case R.id.ll_star_layout:
                // An empty saved token means the user is not signed in, so the login screen opens
                // with style "1" and nothing is sent.
                if (SharepreUtil.getStringValue(this, "token", "").equals(""))
                    startActivity(new Intent(this, LoginappActivity.class).putExtra("style", "1"));
                else {
                    // The star's selected state mirrors the server's follow state. A selected star
                    // therefore sends cancelFollow, and an unselected one sends addFollow.
                    if (mIvStar.isSelected()) {
                        cancelFollow(mArticleId);
                    } else {
                        addFollow(mArticleId);
                    }
                }
                break;
            case R.id.ll_love_layout:
                if (SharepreUtil.getStringValue(this, "token", "").equals(""))
                    startActivity(new Intent(this, LoginappActivity.class).putExtra("style", "1"));
                else {
                    // The like icon works the same way: selected sends cluadNews, unselected sends
                    // laudNews.
                    if (mIvLove.isSelected()) {
                        cluadNews(mArticleId);
                    } else {
                        laudNews(mArticleId);
                    }
                }
                break;
        }
    }

    private void getNewsInfo(String newsId, String testId) {
        // optString returns an empty string for a missing key. A reply without code or status
        // therefore fails these checks, and only mCanShareArticle changes.
        asynHttpUtil.get_news_detail(this, newsId, testId, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                String code = response.optString("code");
                Log.e("solochen", response.toString());
                // Reset before parsing, so a reply without is_share 1 leaves sharing off.
                mCanShareArticle = false;
                if (code.equals("200")) {
                    String status = response.optString("status");
                    if (status.equals("1")) {
                        // The share row is shown for any status "1" reply, even one whose info
                        // does not allow sharing. Tapping it then only shows a toast.
                        mLlShareLayout.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = response.optJSONObject("datas");
                        if (jsonObject != null) {
                            JSONObject infoObj = jsonObject.optJSONObject("info");
                            if (infoObj != null) {
                                // Sharing also needs a non-empty article id, since the share link
                                // is built from it.
                                if (!TextUtils.isEmpty(mArticleId)) {
                                    // 如果is_share==1，则允许分享
                                    if (infoObj.has("is_share")) {
                                        int isShare = infoObj.optInt("is_share");
                                        if (isShare == 1) {
                                            mCanShareArticle = true;
                                            mShareTitle = infoObj.optString("title");
                                        }
                                    }
                                }

                            }

                            // A missing follow or laud key gives an empty string, which leaves
                            // that icon unselected.
                            String followStatus = jsonObject.optString("follow");
                            String loveStatus = jsonObject.optString("laud");
                            // 1 已收藏
                            mIvStar.setSelected("1".equals(followStatus));
                            mIvLove.setSelected("1".equals(loveStatus));
                        }

                    } else if (status.equals("0")) {
                        // Status "0" shows the server's msg. Any other status shows nothing.
                        ToastUtil.showCenter(NewsInfoActivity.this, response.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed request hides the share row. The star and love icons keep the state set
                // in loadNativeData.
                mLlShareLayout.setVisibility(View.GONE);
            }
        });
    }

    private void addFollow(String newsId) {
        // Only the success callback is handled. The star turns selected on code "200" with status
        // "1", status "0" shows msg, and a network failure leaves the star as it was.
        asynHttpUtil.addFollow(this, newsId, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String code = response.optString("code");
                if (code.equals("200")) {
                    String status = response.optString("status");
                    if (status.equals("1")) {
                        mIvStar.setSelected(true);
                    } else if (status.equals("0")) {
                        ToastUtil.showCenter(NewsInfoActivity.this, response.optString("msg"));
                    }
                }
            }
        });
    }

    private void cancelFollow(String newsId) {
        // Mirror of addFollow: the star is cleared only on code "200" with status "1".
        asynHttpUtil.cancelFollow(this, newsId, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String code = response.optString("code");
                if (code.equals("200")) {
                    String status = response.optString("status");
                    if (status.equals("1")) {
                        mIvStar.setSelected(false);
                    } else if (status.equals("0")) {
                        ToastUtil.showCenter(NewsInfoActivity.this, response.optString("msg"));
                    }
                }
            }
        });
    }

    private void laudNews(String newsId) {
        // Selects the like icon only on code "200" with status "1". A failed request changes
        // nothing.
        asynHttpUtil.laudNews(this, newsId, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String code = response.optString("code");
                if (code.equals("200")) {
                    String status = response.optString("status");
                    if (status.equals("1")) {
                        mIvLove.setSelected(true);
                    } else if (status.equals("0")) {
                        ToastUtil.showCenter(NewsInfoActivity.this, response.optString("msg"));
                    }
                }
            }
        });
    }

    private void cluadNews(String newsId) {
        // Undoes laudNews: the like icon is cleared only on code "200" with status "1".
        asynHttpUtil.cluadNews(this, newsId, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String code = response.optString("code");
                if (code.equals("200")) {
                    String status = response.optString("status");
                    if (status.equals("1")) {
                        mIvLove.setSelected(false);
                    } else if (status.equals("0")) {
                        ToastUtil.showCenter(NewsInfoActivity.this, response.optString("msg"));
                    }
                }
            }
        });
    }
}
