/*
 * Shows one of five server statistics pages in a WebView, chosen by the "style" intent extra, and
 * themes the screen from the stored "skin" preference. fistData sets up the system bars. initData
 * applies colours, reads the style, configures the WebView and posts the stored token as form
 * data. widgetClick either repeats that same request on retry or closes the screen. The WebView
 * stays invisible until a page finishes, and an empty view appears on main-frame or SSL errors. An
 * inner helper watches device tilt and locks the screen to portrait or landscape from initData
 * until onDestroy.
 */
package com.lanriro.clearpro.model.listandinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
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
import com.lanriro.clearpro.util.SharepreUtil;

import cz.msebera.android.httpclient.util.EncodingUtils;

public class Web_s_Activity extends BaseActivity{

    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.rl_w_55)
    RelativeLayout rl_w_55;

    @Bind(R.id.wb_other_pk)
    WebView wb_other;

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;

    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;

    @Bind(R.id.tv_empty)
    TextView tv_empty;

    @Bind(R.id.btn_re)
    Button btn_re;

    @Bind(R.id.btn_back)
    Button btn_back;

    /**
     * Created and enabled in initData and disabled in onDestroy.
     */
    private MySensorHelper mySensorHelper;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void fistData() {
        // On API 21 and up, the translucent flags are cleared and the window is allowed to draw
        // its own bar backgrounds. That is what lets the setStatusBarColor and
        // setNavigationBarColor calls below take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            //clearFlags
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //addFlags
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //setColor
            if (Build.VERSION.SDK_INT >= 23) {
                // Skin "0" is the only skin that requests dark status-bar icons, which matches the
                // black title text initData gives it. Skins "1" and "2" get identical flags
                // without that request, and any other value leaves the visibility flags unchanged.
                switch (SharepreUtil.getStringValue(this, "skin", "0")) {
                    case "0":
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        break;
                    case "1":
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                        break;
                    case "2":
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        break;
                    default:
                        break;
                }

                // Content is laid out fullscreen beneath a fully transparent status bar, so
                // whatever is drawn under the bar shows through it.
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.BLACK);
            } else {
                // API 21 and 22 lack the light-status-bar flag, so the default icons stay and the
                // transparent_half colour is used instead of full transparency.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                window.setStatusBarColor(getResources().getColor(R.color.transparent_half));
                window.setNavigationBarColor(Color.BLACK);
            }
        }
    }

    @Override
    @OnClick({R.id.btn_re, R.id.btn_back, R.id.toolbar_lift_back})
    public void widgetClick(View view) {
        // btn_back and the toolbar back icon both just close the screen. btn_re repeats the
        // request initData made for the current style.
        int i = view.getId();
        if (i == R.id.btn_back) {
            finish();

        } else if (i == R.id.btn_re) {
            // The body is a form-encoded string. For example, skin "2" with stored token abc gives
            // token=abc&cover=1, and any other skin gives token=abc.
            String params = "";
            if(SharepreUtil.getStringValue(this, "skin", "0").equals("2")){
                params = "token=" + SharepreUtil.getStringValue(this, "token", "") + "&cover=1";
            }else {
                params = "token=" + SharepreUtil.getStringValue(this, "token", "");
            }
            // The style kept from initData picks both the title and the address. An unknown style
            // matches no case, so a retry loads nothing.
            switch (style) {
                case "0":
                    toolbar_title.setText("PK台");
                    // postUrl sends the encoded bytes as a POST body, so the token travels in the
                    // request body and not in the query string.
                    wb_other.postUrl("https://api.statsportal.example/echarts", EncodingUtils.getBytes(params, "UTF-8"));
                    break;
                case "1":
                    toolbar_title.setText("学习记录");
                    wb_other.postUrl("https://api.statsportal.example/statistics/study", EncodingUtils.getBytes(params, "UTF-8"));
                    break;
                case "2":
                    toolbar_title.setText("考试统计");
                    wb_other.postUrl("https://api.statsportal.example/statistics/examination", EncodingUtils.getBytes(params, "UTF-8"));
                    break;
                case "3":
                    toolbar_title.setText("活跃数");
                    wb_other.postUrl("https://api.statsportal.example/statistics/active", EncodingUtils.getBytes(params, "UTF-8"));
                    break;
                case "4":
                    toolbar_title.setText("安装情况");
                    wb_other.postUrl("https://api.statsportal.example/statistics/install", EncodingUtils.getBytes(params, "UTF-8"));
                    break;
                default:
                    break;
            }

        } else if (i == R.id.toolbar_lift_back) {
            finish();

        }
    }

    /**
     * Replaced by the "style" extra in initData, when the extra is present, before any page is loaded.
     */
    private String style = "0";

    @Override
    protected void initData() {
        // Skin "0" uses black text and a dark back icon over a title image, "1" uses white on
        // basic_color, and "2" uses a night palette with gray empty-view text. Any other value
        // keeps the layout's own look.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_55.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_zgf3);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_55.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_55.setBackgroundResource(R.color.night_bg);
                ll_empty.setBackgroundResource(R.color.night_bg);
                tv_empty.setTextColor(getResources().getColor(R.color.Gray));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
            default:
                break;
        }
        // The back icon is forced visible whatever the layout default is.
        toolbar_lift_back.setVisibility(View.VISIBLE);
        // The extra replaces the default "0" only when it is present, so a missing extra still
        // shows the first page. Any exception is logged and the current value is kept.
        try {
            Intent intent = getIntent();               //表示获取到传过来的对象
            String styleExtra = intent.getStringExtra("style");
            if (styleExtra != null) {
                style = styleExtra;
            }
        } catch (Exception e) {
            Log.i("error", e.getMessage());
        }

        // Orientation tracking starts here, before any page is requested, and runs until onDestroy
        // disables it.
        mySensorHelper = new MySensorHelper(this);
        mySensorHelper.enable();
        WebSettings settings = wb_other.getSettings();
        //能够加载JS
        settings.setJavaScriptEnabled(true);
        //支持多窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不保存表单数据
        settings.setSaveFormData(false);
        //对于 比视图大的图片，会自动缩放 以适屏
        settings.setLoadWithOverviewMode(true);
        //文件权限
        settings.setAllowFileAccess(true);
        //设置缓存
        if (asynHttpUtil.isConnectWithNet(this)) {
            // With a connection, pages follow normal HTTP caching. Offline, cached copies are used
            // even when expired, and the network is tried only when no copy exists.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //设置插件
        settings.setPluginState(WebSettings.PluginState.ON);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                wb_other.loadUrl(url);
                return true;
            }
        };
        wb_other.setWebViewClient(webViewClient);
        // The page starts hidden and is shown only in onPageFinished, so a partly drawn page is
        // not displayed. If no load is ever started, it stays hidden.
        wb_other.setVisibility(View.INVISIBLE);
        wb_other.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every new load hides the empty view, so a retry after an error starts without
                // the error screen on top.
                ll_empty.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts or other sub-resources are ignored. Only a failed
                // main document shows the empty view.
                if (request.isForMainFrame()) {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the load, so any certificate problem ends with
                // the empty view visible.
                super.onReceivedSslError(view, handler, error);
                ll_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This pairs with the INVISIBLE set before loading; error pages that still finish
                // loading also become visible here.
                wb_other.setVisibility(View.VISIBLE);
            }
        });

        // Built the same way as in widgetClick: skin "2" appends cover=1 after the token.
        String params = "";
        if(SharepreUtil.getStringValue(this, "skin", "0").equals("2")){
            params = "token=" + SharepreUtil.getStringValue(this, "token", "") + "&cover=1";
        }else {
            params = "token=" + SharepreUtil.getStringValue(this, "token", "");
        }
        Intent intent1 = getIntent();               //表示获取到传过来的对象
        // With no intent, the method stops here, leaving the themed toolbar but no page loaded.
        if (intent1 == null) {
            return;
        }
        // These titles and endpoints repeat widgetClick's retry branch, so a change to either list
        // has to be made in both.
        switch (style) {
            case "0":
                toolbar_title.setText("PK台");
                wb_other.postUrl("https://api.statsportal.example/echarts", EncodingUtils.getBytes(params, "UTF-8"));
                break;
            case "1":
                toolbar_title.setText("学习记录");
                wb_other.postUrl("https://api.statsportal.example/statistics/study", EncodingUtils.getBytes(params, "UTF-8"));
                break;
            case "2":
                toolbar_title.setText("考试统计");
                wb_other.postUrl("https://api.statsportal.example/statistics/examination", EncodingUtils.getBytes(params, "UTF-8"));
                break;
            case "3":
                toolbar_title.setText("活跃数");
                wb_other.postUrl("https://api.statsportal.example/statistics/active", EncodingUtils.getBytes(params, "UTF-8"));
                break;
            case "4":
                toolbar_title.setText("安装情况");
                wb_other.postUrl("https://api.statsportal.example/statistics/install", EncodingUtils.getBytes(params, "UTF-8"));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain every id the view binder requires, or binding throws.
        return R.layout.activity_pktai;
    }

    @Override
    protected void onDestroy() {
        // Both orientation listeners are stopped before the activity is torn down, so sensor
        // callbacks stop requesting orientations for a destroyed screen.
        mySensorHelper.disable();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Two orientation listeners share the two lock flags. Whichever band the device enters
     * requests its orientation once, and setting one flag clears the other so the opposite
     * listener may request again.
     */
    public class MySensorHelper {

        private final String TAG = MySensorHelper.class.getSimpleName();
        private OrientationEventListener mPortOrientationListener;
        private OrientationEventListener mLandOrientationListener;
        /**
         * Each flag is cleared only by the opposite listener, so repeated readings inside one band
         * lead to a single orientation request.
         */
        private boolean isPortLock = false;
        private boolean isLandLock = false;

        public MySensorHelper(Activity activity) {
            mLandOrientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Readings 81 to 99 and 261 to 279 degrees count as landscape. For example, 90
                    // locks sensor landscape, while 75 falls in neither listener's band and
                    // changes nothing.
                    if ((orientation < 100 && orientation > 80) || (orientation < 280 && orientation > 260)) {
                        // 已锁定横向时不再重复请求
                        if (!isLandLock) {
                            // Sensor landscape still lets the sensor choose between the two
                            // landscape directions.
                            Web_s_Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            isLandLock = true;
                            isPortLock = false;
                        }
                    }


                }
            };


            mPortOrientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Readings below 10, above 350, or from 171 to 189 count as portrait. For
                    // example, 355 or 180 each lock sensor portrait, but only once until landscape
                    // is locked in between.
                    if ((orientation < 10 || orientation > 350) || (orientation < 190 && orientation > 170)) {
                        // 已锁定竖向时不再重复请求
                        if (!isPortLock) {
                            Web_s_Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            isPortLock = true;
                            isLandLock = false;
                        }
                    }
                }


            };
        }

        /**
         * enable and disable always act on both listeners together, so the shared flags are fed by
         * both or by neither.
         */
        public void disable() {
            mPortOrientationListener.disable();
            mLandOrientationListener.disable();
        }

        public void enable() {
            mPortOrientationListener.enable();
            mLandOrientationListener.enable();
        }
    }
}
