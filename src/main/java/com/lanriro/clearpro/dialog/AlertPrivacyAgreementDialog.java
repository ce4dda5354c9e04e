/*
 * Shows the first-start privacy notice as a dialog fragment and reports which of its two buttons
 * was pressed. Builder gathers the options and copies them into a new instance just before showing
 * it. onCreateDialog then applies the outside-touch setting, and onCreateView builds every view in
 * code. The static view, button and skinColor helpers are shared with SsqfPermissionDialog, so
 * both dialogs have the same layout and colours.
 */
package com.lanriro.clearpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.SharepreUtil;

/**
 * First-start privacy notice: title, the notice text and the buttons 不同意 / 同意. Built with
 * Builder; the views are made in code.
 */
public class AlertPrivacyAgreementDialog extends DialogFragment {
    /**
     * Fragment tag under which Builder.show adds the dialog to the FragmentManager.
     */
    private static final String TAG = "AlertPrivacyAgreementDialog";
    private static final String PRIVACY_TEXT = "欢迎使用本应用！使用前请您仔细阅读《隐私政策》：\n"
            + "1. 应用需要使用网络，用于加载文章、培训和考试等内容；\n"
            + "2. 应用需要读写手机存储，用于下载新版本和选择头像图片；\n"
            + "3. 应用需要使用相机，用于拍摄头像；\n"
            + "4. 应用会收集设备标识（设备ID），用于向您推送消息。\n"
            + "存储和相机权限在使用到相关功能时才会申请。点击“同意”即表示您已阅读并同意《隐私政策》。";

    /**
     * Filled in by Builder.show before the dialog is shown; the defaults are the same as the
     * Builder's, so an untouched Builder changes nothing here.
     */
    private boolean cancelTouchOutside = true;
    private int contentGravity = Gravity.CENTER;
    /**
     * May be null, in which case either button only dismisses the dialog.
     */
    private OnAlertDlgListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the style's default theme; being set in onCreate, the style is in place
        // before onCreateDialog builds the window.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Cancelling by an outside touch or the back key dismisses the dialog without calling
        // either listener method; only the two buttons reach the listener.
        dialog.setCanceledOnTouchOutside(cancelTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        TextView content = new TextView(getContext());
        content.setText(PRIVACY_TEXT);
        content.setTextSize(14);
        content.setTextColor(getResources().getColor(R.color.textBlack));
        content.setGravity(contentGravity);
        content.setLineSpacing(DimenUtils.dip2px(getContext(), 4), 1f);
        scrollView.addView(content);
        // Height 0 with weight 1 lets the scroll area take the height left over after the title
        // and buttons, so a long notice scrolls rather than pushing the buttons away.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);

        // Only the agree button takes the stored skin's main colour; the refuse button stays grey.
        TextView disagree = button(getContext(), "不同意", R.color.Gray);
        TextView agree = button(getContext(), "同意", skinColor(getContext()));
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can open
                // another screen or dialog straight away.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return view(getContext(), "隐私政策", scrollView, contentParams, disagree, agree);
    }

    /**
     * The look of the app's code-built dialogs: a bold title, the content below it, then the two
     * buttons side by side.
     */
    static View view(Context context, String titleText, View content, LinearLayout.LayoutParams contentParams,
                     TextView no, TextView yes) {
        // Bottom padding is 0 because the 50dp button row forms the bottom edge of the dialog.
        int padding = DimenUtils.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        root.setPadding(padding, padding, padding, 0);

        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(context.getResources().getColor(R.color.textBlack));
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The margin is written into the caller's params object, so that object ends up carrying a
        // 10dp top margin.
        contentParams.topMargin = DimenUtils.dip2px(context, 10);
        root.addView(content, contentParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with equal weights splits the row into two halves: no on the left, yes on the
        // right.
        buttons.addView(no, new LinearLayout.LayoutParams(0, DimenUtils.dip2px(context, 50), 1f));
        buttons.addView(yes, new LinearLayout.LayoutParams(0, DimenUtils.dip2px(context, 50), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * The main colour of the stored skin.
     */
    static int skinColor(Context context) {
        // Example: a stored skin of "0", or no stored skin (the default "0" is used), gives
        // basic_color_zgf; any other value, such as "1", gives basic_color.
        return "0".equals(SharepreUtil.getStringValue(context, "skin", "0")) ? R.color.basic_color_zgf : R.color.basic_color;
    }

    /**
     * Returns a plain centred text button; the caller adds the click listener, and view() supplies
     * its size.
     */
    static TextView button(Context context, String text, int colorRes) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(context.getResources().getColor(colorRes));
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Collects the options, then show(FragmentManager) puts the dialog up.
     */
    public static class Builder {
        /**
         * Defaults match the dialog's own fields, so an untouched Builder gives a cancelable
         * dialog with centred text and no listener.
         */
        private boolean cancelable = true;
        private boolean cancelTouchOutside = true;
        private int contentGravity = Gravity.CENTER;
        private OnAlertDlgListener listener;

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelTouchOutside(boolean cancelTouchOutside) {
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        /**
         * Gravity of the notice text, e.g. Gravity.LEFT.
         */
        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setListener(OnAlertDlgListener listener) {
            this.listener = listener;
            return this;
        }

        public void show(FragmentManager manager) {
            AlertPrivacyAgreementDialog dialog = new AlertPrivacyAgreementDialog();
            // DialogFragment's cancelable setting also covers the back key, not only touches
            // outside the dialog.
            dialog.setCancelable(cancelable);
            dialog.cancelTouchOutside = cancelTouchOutside;
            dialog.contentGravity = contentGravity;
            dialog.listener = listener;
            // The fields are assigned before show, so they are already set when onCreateDialog and
            // onCreateView read them.
            dialog.show(manager, TAG);
        }
    }
}
