/*
 * Builds a pause notice in code: a title, a 1dp divider and a single continue button on a white
 * rounded panel at least 260dp wide. The button first notifies the optional listener and then
 * dismisses the dialog. The button's text colour depends on the stored "skin" setting, read
 * through SharepreUtil when the dialog is created.
 */
package com.lanriro.clearpro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.SharepreUtil;

/**
 * 考试暂停弹框：显示“已暂停”，点击“继续”回调 onItemClick(0) 并关闭（布局在代码中创建）
 */
public class TestPaulDialog extends Dialog {

    /** 继续答题 */
    private static final int CONTINUE = 0;

    /**
     * Optional; it may be set before or after show, because it is read only when the button is
     * clicked.
     */
    private OnItemClickListener listener;

    public TestPaulDialog(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 只能通过“继续”关闭，否则计时无法恢复
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The 260dp minimum keeps the panel from shrinking to the width of its short texts.
        layout.setMinimumWidth(DimenUtils.dip2px(context, 260));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DimenUtils.dip2px(context, 8));
        layout.setBackground(background);

        TextView tv_title = new TextView(context);
        tv_title.setText("已暂停");
        tv_title.setTextColor(context.getResources().getColor(R.color.textBlack));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setGravity(Gravity.CENTER);
        int padding = DimenUtils.dip2px(context, 30);
        tv_title.setPadding(padding, padding, padding, padding);
        layout.addView(tv_title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.Gray));
        layout.addView(line, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(context, 1)));

        TextView tv_continue = new TextView(context);
        tv_continue.setText("继续");
        // Skin "0", which is also the default when nothing is stored, selects basic_color_zgf; any
        // other stored value selects basic_color.
        if (SharepreUtil.getStringValue(context, "skin", "0").equals("0")) {
            tv_continue.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
        } else {
            tv_continue.setTextColor(context.getResources().getColor(R.color.basic_color));
        }
        tv_continue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_continue.setGravity(Gravity.CENTER);
        int buttonPadding = DimenUtils.dip2px(context, 14);
        tv_continue.setPadding(0, buttonPadding, 0, buttonPadding);
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (listener != null) {
                    listener.onItemClick(CONTINUE);
                }
                dismiss();
            }
        });
        layout.addView(tv_continue, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
        // A transparent window background lets the panel's rounded corners show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Receives the index of the clicked item; this dialog only ever sends CONTINUE.
     */
    public interface OnItemClickListener {
        void onItemClick(int p);
    }
}
