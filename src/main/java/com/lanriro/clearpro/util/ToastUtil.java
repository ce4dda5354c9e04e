/*
 * Shows short toasts centred on screen, built from either a string or a string resource id.
 */
package com.lanriro.clearpro.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 居中显示的 Toast
 */
public class ToastUtil {

    public static void showCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Offsets of 0,0 put the toast exactly in the middle instead of its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenter(Context context, int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
