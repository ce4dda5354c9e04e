/*
 * Loads remote images into ImageViews through Glide, behind a lazily created shared instance.
 */
package com.lanriro.clearpro.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载（Glide）
 */
public class AsyncLoadingPicture {

    private static AsyncLoadingPicture instance;

    /**
     * Created on the first call and shared afterwards; the object keeps no per-caller state.
     */
    public static synchronized AsyncLoadingPicture getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncLoadingPicture();
        }
        return instance;
    }

    /**
     * 把 url 指向的图片加载到 imageView；用 Application 加载，避免引用已关闭的 Activity
     */
    public void LoadPicture(String url, ImageView imageView) {
        // Glide is bound to the application context, so the request follows the application's
        // lifecycle rather than the current activity's.
        Glide.with(imageView.getContext().getApplicationContext()).load(url).into(imageView);
    }
}
