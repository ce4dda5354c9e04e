/*
 * Explains why a runtime permission is needed, asks the system for it when the user allows, and
 * hands the outcome to the caller. The chained setters fill in the permission and the callback
 * before show. onCreateView builds the message and buttons with AlertPrivacyAgreementDialog's
 * shared helpers. Both buttons end in finishWith, which dismisses the dialog and reports one
 * PermissionInfo.
 */
package com.lanriro.clearpro.dialog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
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

/**
 * Tells the user why a runtime permission is needed. 允许 asks the system for it and reports the
 * answer; 拒绝 reports it as not granted. Usage:
 * create().setPermission(p).setBackListener(cb).show(fragmentManager).
 */
public class SsqfPermissionDialog extends DialogFragment {
    private static final String TAG = "SsqfPermissionDialog";
    /**
     * The request is made through the fragment, so the system's answer comes back to this
     * fragment's onRequestPermissionsResult carrying this code.
     */
    private static final int REQUEST_CODE = 1;

    private String permission;
    private OnPermissionCallback backListener;

    /**
     * Lets a caller skip the dialog when the permission is already held.
     */
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static SsqfPermissionDialog create() {
        return new SsqfPermissionDialog();
    }

    /**
     * Must be set before show, because onCreateView uses it for the message and the allow button
     * requests it.
     */
    public SsqfPermissionDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    /**
     * May be null, in which case the result is not reported to anyone.
     */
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
        TextView message = new TextView(getContext());
        message.setText(reason(permission));
        message.setTextSize(14);
        message.setTextColor(getResources().getColor(R.color.textBlack));

        // Same layout and skin colour as the privacy dialog, with 拒绝 on the left and 允许 on the
        // right.
        TextView refuse = AlertPrivacyAgreementDialog.button(getContext(), "拒绝", R.color.Gray);
        TextView allow = AlertPrivacyAgreementDialog.button(getContext(), "允许",
                AlertPrivacyAgreementDialog.skinColor(getContext()));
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
        return AlertPrivacyAgreementDialog.view(getContext(), "权限申请", message, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), refuse, allow);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result with any other request code is ignored, and the dialog stays open.
        if (requestCode == REQUEST_CODE) {
            // An empty result means the request was cancelled.
            finishWith(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void finishWith(boolean granted) {
        // The dialog is dismissed before the callback, so the caller may show another dialog or
        // open the camera at once.
        dismiss();
        if (backListener != null) {
            // Reports the permission stored on this dialog, not the name the system passes back in
            // permissions.
            backListener.onPermissionResult(new PermissionInfo(permission, granted));
        }
    }

    /**
     * Example: CAMERA gives the camera text; READ_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE gives
     * the shared storage text; any other value, null included, gives the general text.
     */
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
}
