package com.lanriro.clearpro.dialog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.SharepreUtil;

/**
 * Tells the user why a runtime permission is needed. 允许 asks the system for it and reports the
 * answer; 拒绝 reports it as not granted. Usage:
 * create().setPermission(p).setBackListener(cb).show(fragmentManager).
 */
public class SsqfPermissionDialog extends DialogFragment {
    private static final String TAG = "SsqfPermissionDialog";
    private static final int REQUEST_CODE = 1;

    private String permission;
    private OnPermissionCallback backListener;

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static SsqfPermissionDialog create() {
        return new SsqfPermissionDialog();
    }

    public SsqfPermissionDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public SsqfPermissionDialog setBackListener(OnPermissionCallback backListener) {
        this.backListener = backListener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // One of the two buttons has to answer, so the caller always gets its callback.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int padding = DimenUtils.dip2px(getContext(), 20);
        int color = getResources().getColor("0".equals(SharepreUtil.getStringValue(getContext(), "skin", "0"))
                ? R.color.basic_color_zgf : R.color.basic_color);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        root.setPadding(padding, padding, padding, 0);

        TextView title = new TextView(getContext());
        title.setText("权限申请");
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(getResources().getColor(R.color.textBlack));
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView message = new TextView(getContext());
        message.setText(reason(permission));
        message.setTextSize(14);
        message.setTextColor(getResources().getColor(R.color.textBlack));
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = DimenUtils.dip2px(getContext(), 10);
        root.addView(message, messageParams);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView refuse = makeButton("拒绝", getResources().getColor(R.color.Gray));
        TextView allow = makeButton("允许", color);
        buttons.addView(refuse, new LinearLayout.LayoutParams(0, DimenUtils.dip2px(getContext(), 50), 1f));
        buttons.addView(allow, new LinearLayout.LayoutParams(0, DimenUtils.dip2px(getContext(), 50), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives in onRequestPermissionsResult of this fragment, so the dialog
                // stays until then.
                requestPermissions(new String[]{permission}, REQUEST_CODE);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(false);
            }
        });
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // An empty result means the request was cancelled.
            finishWith(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void finishWith(boolean granted) {
        dismiss();
        if (backListener != null) {
            backListener.onPermissionResult(new PermissionInfo(permission, granted));
        }
    }

    private static String reason(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            return "拍摄头像需要使用相机，请允许应用使用“相机”权限。";
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return "选择相册图片和下载新版本需要读写手机存储，请允许应用使用“存储”权限。";
        }
        return "该功能需要相应权限，请允许应用使用。";
    }

    private TextView makeButton(String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
