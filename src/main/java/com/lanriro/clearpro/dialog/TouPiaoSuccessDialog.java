/*
 * Builds and shows a small vote-success notice whose layout is created in code: a white vertical
 * panel with a centred 18sp message and a full-width 50dp confirm button. Callers go through the
 * static show(Activity) because the constructor is private. onCreate assembles the views when the
 * dialog is first shown, and the button only dismisses it.
 */
package com.lanriro.clearpro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.util.DimenUtils;

/**
 * Small "投票成功" notice with an 确定 button, shown after a vote is recorded.
 */
public class TouPiaoSuccessDialog extends Dialog {

    private TouPiaoSuccessDialog(Context context) {
        super(context);
    }

    /**
     * Creates a new dialog instance on every call and shows it; nothing is kept or reused.
     */
    public static void show(Activity activity) {
        new TouPiaoSuccessDialog(activity).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside closes it just as the button does, and neither path reports back to the
        // caller.
        setCanceledOnTouchOutside(true);
        Context context = getContext();
        int padding = DimenUtils.dip2px(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        // Bottom padding is zero so the confirm button sits flush with the panel's lower edge.
        root.setPadding(padding, padding, padding, 0);

        TextView message = new TextView(context);
        message.setText("投票成功");
        message.setTextSize(18);
        message.setTextColor(context.getResources().getColor(R.color.textBlack));
        message.setGravity(Gravity.CENTER);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The button view and its text colour come from AlertPrivacyAgreementDialog's static
        // helpers; its height is fixed at 50dp by the layout params below.
        TextView ok = AlertPrivacyAgreementDialog.button(context, "确定", AlertPrivacyAgreementDialog.skinColor(context));
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtils.dip2px(context, 50)));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
    }
}
