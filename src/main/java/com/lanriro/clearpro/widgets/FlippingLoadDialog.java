/*
 * Shows a loading box built in code: a rounded, mostly opaque black panel holding an indeterminate
 * spinner and a white caption. The window is transparent and undimmed, so only the panel appears
 * over the screen. Outside taps do not close it, but the back key still can because setCancelable
 * keeps its default.
 */
package com.lanriro.clearpro.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanriro.clearpro.util.DimenUtils;

/**
 * 网络请求时显示的加载框（布局在代码中创建）
 */
public class FlippingLoadDialog extends Dialog {

    public FlippingLoadDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are disabled; back-press cancelling is left at the Dialog default.
        setCanceledOnTouchOutside(false);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DimenUtils.dip2px(getContext(), 20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC is 204 out of 255, about 80% opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(DimenUtils.dip2px(getContext(), 10));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);

        TextView textView = new TextView(getContext());
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DimenUtils.dip2px(getContext(), 10);
        layout.addView(textView, textParams);

        setContentView(layout);
        // A transparent window background removes the default dialog frame so only the rounded
        // panel shows, and a dim amount of 0 leaves the screen behind it unchanged.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0f);
    }
}
