/*
 * Keeps one process-wide cache directory, ACache under the app cache dir, created on the first get
 * and reused afterwards; clear deletes the entries inside it.
 */
package com.lanriro.clearpro.util;

import android.content.Context;

import java.io.File;

/**
 * 文件缓存：缓存文件放在应用缓存目录下的 ACache 文件夹
 */
public class ACache {

    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Synchronized so concurrent first calls create only one instance; later calls ignore the
     * context they pass.
     */
    public static synchronized ACache get(Context context) {
        if (instance == null) {
            File dir = new File(context.getCacheDir(), "ACache");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            instance = new ACache(dir);
        }
        return instance;
    }

    /**
     * 删除全部缓存文件
     */
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only direct children are removed; File.delete does not remove a non-empty
            // subdirectory.
            file.delete();
        }
    }
}
