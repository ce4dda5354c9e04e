package com.lanriro.clearpro.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载（Glide）
 */
public class AsyncLoadingPicture {

    private static AsyncLoadingPicture instance;
    private final Context context;

    private AsyncLoadingPicture(Context context) {
        // 单例只持有 Application，避免引用已关闭的 Activity
        this.context = context.getApplicationContext();
    }

    public static synchronized AsyncLoadingPicture getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncLoadingPicture(context);
        }
        return instance;
    }

    /**
     * 把 url 指向的图片加载到 imageView
     */
    public void LoadPicture(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
