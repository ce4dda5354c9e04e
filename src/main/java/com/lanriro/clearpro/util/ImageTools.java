/*
 * Turns a Bitmap into a single-line Base64 string of its PNG encoding.
 */
package com.lanriro.clearpro.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageTools {

    /**
     * Bitmap 压缩为 PNG 后转 Base64（不换行）
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so the quality value of 100 has no effect; NO_WRAP keeps line
            // breaks out of the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
