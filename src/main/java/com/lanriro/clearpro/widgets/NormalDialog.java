/*
 * Shows a yes/no dialog whose title comes from the style code and whose bar and button colours
 * follow the stored "skin" preference, reporting Confirm or No to an OnItemClickListener. For
 * styles Confirm and 2, yes leaves the dialog open so a caller can run ClearAcher, a timed
 * progress that dismisses after 1100 ms, or DownloadApk. DownloadApk streams apkUrl to a file on a
 * worker thread, which writes the shared progress field and posts DOWN_UPDATE, DOWN_OVER or
 * DOWN_ERROR to mHandler; the handler updates views and, at the end, clears Glide caches and
 * installs the file.
 */
package com.lanriro.clearpro.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.util.FileUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;

public class NormalDialog extends Dialog implements View.OnClickListener {


    /**
     * No and Confirm serve both as style codes and as the values passed to OnItemClickListener;
     * styles 2 to 5 have no named constant.
     */
    public static final int No = 0;
    public static final int Confirm = 1;

    private TextView tv_dialog_title, tv_dialog_no, tv_dialog_yes;
    private ProgressBar qb_clear;

    private Context context;
    private int style = No;
    private OnItemClickListener listener;
    /**
     * The last computed download percentage, written by the download thread and read by mHandler
     * on DOWN_UPDATE.
     */
    private int progress = 0;
    //    文件存储
    private static final String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "ShouShanQingFeng/";
    /**
     * Resolved in onCreate, so DownloadApk and the DOWN_OVER install only work once the dialog has
     * been shown.
     */
    File apkDownloadFilePath;
    //	下载状态
    private final static int DOWN_UPDATE = 1;
    private final static int DOWN_OVER = 2;
    /**
     * DOWN_ERROR is handled by the handler's default branch.
     */
    private final static int DOWN_ERROR = 3;
    /**
     * 3000 ms, applied separately to connecting and to reading.
     */
    private static final int TIME_OUT = 1000 * 3;                        //超时时间
    private String apkUrl; //apk下载链接地址

    /**
     * Set when no is pressed in style 2 and checked after each buffer write.
     */
    private boolean interceptFlag = false;//用户取消下载
    private Thread downLoadThread; //下载线程

    /**
     * 普通样式
     *
     * @param context 上下文
     * @param style   状态
     */
    public NormalDialog(Context context, int style) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.style = style;
    }

    /**
     * 版本更新
     *
     * @param context 上下文
     * @param style   状态
     * @param apkUrl  下载链接
     * @param title   标题
     */
    public NormalDialog(Context context, int style, String apkUrl, String title) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.style = style;
        this.apkUrl = apkUrl;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window don't dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_normal);

        apkDownloadFilePath = FileUtils.getDownloadFilePath(getContext());
        tv_dialog_title = findViewById(R.id.tv_dialog_title);
        qb_clear = findViewById(R.id.qb_clear);
        tv_dialog_yes = findViewById(R.id.tv_dialog_yes);
        tv_dialog_no = findViewById(R.id.tv_dialog_no);

        // Skin "0" is the default. "1" and "2" use the same resources, and any other value leaves
        // the layout's own drawable and colours.
        String string = SharepreUtil.getStringValue(context, "skin", "0");

        switch (string) {
            case "0":
                qb_clear.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progressbar_lis_zgf));
                tv_dialog_yes.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
                tv_dialog_no.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
                break;
            case "1":
                qb_clear.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progressbar_lis));
                tv_dialog_yes.setTextColor(context.getResources().getColor(R.color.basic_color));
                tv_dialog_no.setTextColor(context.getResources().getColor(R.color.basic_color));
                break;
            case "2":
                qb_clear.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_progressbar_lis));
                tv_dialog_yes.setTextColor(context.getResources().getColor(R.color.basic_color));
                tv_dialog_no.setTextColor(context.getResources().getColor(R.color.basic_color));
                break;
        }

        tv_dialog_yes.setOnClickListener(this);
        tv_dialog_no.setOnClickListener(this);

        // An unknown style keeps the layout's default title and button text.
        switch (style) {
            case No:
                tv_dialog_title.setText("您确定要退出登录？");
                tv_dialog_yes.setText("是");
                tv_dialog_no.setText("否");
                break;
            case Confirm:
                tv_dialog_title.setText("您确定要清理缓存？");
                tv_dialog_yes.setText("是");
                tv_dialog_no.setText("否");
                break;
            case 2:
                tv_dialog_title.setText("您确定要更新APP？");
                tv_dialog_yes.setText("是");
                tv_dialog_no.setText("否");
                break;
            case 3:
                tv_dialog_title.setText("您确定要交卷？");
                tv_dialog_yes.setText("是");
                tv_dialog_no.setText("否");
                break;
            case 4:
                tv_dialog_title.setText("您确定要删除该消息？");
                tv_dialog_yes.setText("是");
                tv_dialog_no.setText("否");
                break;
            case 5:
                tv_dialog_title.setText("您确定要更换皮肤？");
                tv_dialog_yes.setText("是");
                tv_dialog_no.setText("否");
                break;
        }
    }

    /**
     * 点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing, and the dialog doesn't dismiss either.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.tv_dialog_yes:
                    listener.onItemClick(Confirm);
                    // Styles Confirm and 2 stay open after yes, so ClearAcher or DownloadApk can
                    // show progress in this dialog; every other style closes at once.
                    if (style != Confirm && style != 2) {
                        dismiss();
                    }
                    break;
                case R.id.tv_dialog_no:
                    listener.onItemClick(No);
                    // Cancelling an update raises interceptFlag. A running download loop then
                    // stops after its current write, before DOWN_OVER, so nothing is installed.
                    if (style == 2) {
                        interceptFlag = true;
                    }
                    dismiss();
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int type);
    }


    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread creating
     * the dialog; the download thread posts here so view updates happen on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    // The percent in the title is read back from the bar, which clamps progress to
                    // its range.
                    qb_clear.setVisibility(View.VISIBLE);
                    qb_clear.setProgress(progress);
                    switch (SharepreUtil.getStringValue(context, "skin", "0")) {
                        case "0":
                            tv_dialog_title.setText(Html.fromHtml("正在下载  <font color='#D1A757'>" + qb_clear.getProgress() + "%</font>"));
                            break;
                        case "1":
                            tv_dialog_title.setText(Html.fromHtml("正在下载  <font color='#1196DB'>" + qb_clear.getProgress() + "%</font>"));
                            break;
                        case "2":
                            tv_dialog_title.setText(Html.fromHtml("正在下载  <font color='#1196DB'>" + qb_clear.getProgress() + "%</font>"));
                            break;
                    }
                    break;
                case DOWN_OVER:
//                    下载完毕
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            //清理离线的（磁盘）缓存
                            Glide.get(context).clearDiskCache();
                        }
                    });
                    //清理内存中的缓存
                    Glide.get(context).clearMemory();
                    tv_dialog_yes.setEnabled(true);
                    // This is the same path and name the download thread wrote to.
                    FileUtils.installApk(getContext(), apkDownloadFilePath.getPath() + "/" + apkName);
                    break;
                default:
                    // Reached by DOWN_ERROR: it re-enables yes so the user can try again and shows
                    // a timeout toast.
                    tv_dialog_yes.setEnabled(true);
                    ToastUtil.showCenter(context, R.string.out_time);
                    break;
            }
        }
    };

    /**
     * Disables both buttons and adds 10 to the bar every 100 ms. The runnable reposts itself until
     * the 1100 ms task removes it and dismisses the dialog, giving about ten ticks, so a bar
     * starting at 0 gains about 100.
     */
    public void ClearAcher() {
        tv_dialog_yes.setEnabled(false);
        tv_dialog_no.setEnabled(false);
        qb_clear.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                qb_clear.incrementProgressBy(10);
                switch (SharepreUtil.getStringValue(context, "skin", "0")) {
                    case "0":
                        tv_dialog_title.setText(Html.fromHtml("正在清理  <font color='#D1A757'>" + qb_clear.getProgress() + "%</font>"));
                        break;
                    case "1":
                        tv_dialog_title.setText(Html.fromHtml("正在清理  <font color='#1196DB'>" + qb_clear.getProgress() + "%</font>"));
                        break;
                    case "2":
                        tv_dialog_title.setText(Html.fromHtml("正在清理  <font color='#1196DB'>" + qb_clear.getProgress() + "%</font>"));
                        break;
                }
                handler.postDelayed(this, 100);// 0.1秒调用一次run()
            }
        };
        handler.postDelayed(runnable, 100);// 0.1秒调用一次run()
        new Handler().postDelayed(new Runnable() {
            public void run() {
                tv_dialog_yes.setEnabled(true);
                tv_dialog_no.setEnabled(true);
                // Stops the repeating tick before dismissing, so it no longer updates views of the
                // closed dialog.
                handler.removeCallbacks(runnable);
                dismiss();
            }
        }, 1100);  // 延时 1.1 秒
    }

    /**
     * The file name shared by the download writer and the installer.
     */
    String apkName = "shoushan.apk";

    /**
     * Disables yes until mHandler sees DOWN_OVER or an error, so repeated taps can't start a
     * second thread. It needs apkUrl from the four-argument constructor and apkDownloadFilePath
     * from onCreate.
     */
    public void DownloadApk() {
        tv_dialog_yes.setEnabled(false);
        downLoadThread = new Thread(mdownApkRunnable);
//        启动线程
        downLoadThread.start();
    }

    private Runnable mdownApkRunnable = new Runnable() {

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream ins = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(TIME_OUT);
                conn.setReadTimeout(TIME_OUT);
                conn.connect();
                // This is -1 when the server sends no length; progress then keeps its last value.
                int length = conn.getContentLength();// 获取文件长度
                ins = conn.getInputStream();// 下载文件
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                fos = new FileOutputStream(apkDownloadFilePath.getPath() + "/" + apkName);
                int count = 0;
                byte[] buffer = new byte[1024];
                // Each pass reads up to 1024 bytes and posts DOWN_UPDATE. That includes the last
                // pass, whose read returns -1 and is followed by DOWN_OVER.
                while (true) {
                    int numread = ins.read(buffer);//每次读取的长度
                    if (numread > 0) {
                        count += numread;
                    }
                    if (length > 0) {
                        // Example: 512000 of 1024000 bytes gives 0.5 * 100 = 50.
                        progress = (int) (((float) count / length) * 100); // 计算进度条的当前位置
                    }
                    mHandler.sendEmptyMessage(DOWN_UPDATE); // 更新进度条
                    if (numread <= 0) { // 下载完成通知安装
                        // 下载完成
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buffer, 0, numread);
                    // 判断用户是否取消更新
                    if (interceptFlag) {
                        break;
                    }
                }
                fos.close();
                ins.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_ERROR);
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_ERROR);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (ins != null) {
                        ins.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    };
}
