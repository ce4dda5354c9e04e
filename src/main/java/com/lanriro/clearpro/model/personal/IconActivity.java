/*
 * Lets the user replace their avatar picture: it shows the stored avatar, offers camera or album
 * through a bottom sheet, crops the chosen image, and uploads the result. The flow is widgetClick
 * starting the camera or album, then onActivityResult chaining the pick into a crop and turning
 * the cropped bitmap into a base64 data URI kept in icon. The change button sends icon with the
 * stored token through asynHttpUtil, and getIOAuthCallBack stores the returned avatar and closes
 * the screen. outFile is shared between initData, the camera launch and the crop result, and it is
 * kept across activity recreation through the saved instance state.
 */
package com.lanriro.clearpro.model.personal;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.dialog.OnPermissionCallback;
import com.lanriro.clearpro.dialog.PermissionInfo;
import com.lanriro.clearpro.dialog.SsqfPermissionDialog;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.CameraManager;
import com.lanriro.clearpro.util.ImageTools;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class IconActivity extends BaseActivity implements IOAuthCallBack {

    /**
     * Last cropped picture, shown in both image views and encoded into icon.
     */
    private Bitmap bitmap = null;
    /**
     * Holds only the data URI prefix until a crop succeeds; the change button treats this bare
     * prefix as "no new picture".
     */
    private String icon = "data:image/png;base64,";  //图片信息

    /**
     * Destination the camera writes its photo to; named once in initData, saved and restored with
     * instance state, and deleted after a successful crop.
     */
    private File outFile;
    /**
     * Content Uri of the album pick, handed to the crop step.
     */
    private Uri uri;
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar_right_set)
    ImageView toolbar_right_set;
    @Bind(R.id.rl_w_13)
    RelativeLayout rl_w_13;
    @Bind(R.id.img_little)
    ImageView img_little;
    @Bind(R.id.rl_07)
    RelativeLayout rl_07;
    @Bind(R.id.img_bigicon)
    ImageView img_bigicon;
    @Bind(R.id.rl_icon_bottomchoose)
    RelativeLayout rl_icon_bottomchoose;
    @Bind(R.id.btn_changeicon)
    Button btn_changeicon;

    /**
     * Dispatches every bound click by view id; ids not listed in the switch fall through and do
     * nothing.
     */
    @Override
    @OnClick({R.id.toolbar_lift_back, R.id.toolbar_right_set, R.id.tv_choose_camera, R.id.tv_choose_pics,
            R.id.tv_icon_choosecancel, R.id.btn_changeicon})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.tv_choose_camera:
                // The camera opens straight away when CAMERA is already granted; otherwise the
                // permission dialog asks, and a denial shows a toast and closes the whole
                // activity.
                if (SsqfPermissionDialog.isGranted(this, Manifest.permission.CAMERA)) {
                    CameraManager.openCamera(this, outFile);
                } else {
                    SsqfPermissionDialog.create()
                            .setPermission(Manifest.permission.CAMERA)
                            .setBackListener(new OnPermissionCallback() {

                                @Override
                                public void onPermissionResult(PermissionInfo pinfo) {
                                    if (pinfo.granted) {
                                        CameraManager.openCamera(IconActivity.this, outFile);
                                    } else {
                                        ToastUtil.showCenter(IconActivity.this, "请在应用管理中打开“相机”访问权限！");
                                        finish();
                                    }

                                }
                            })
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.tv_choose_pics:
                // Same pattern as the camera case, gated on READ_EXTERNAL_STORAGE, with a toast
                // and finish on denial.
                if (SsqfPermissionDialog.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    CameraManager.openAlbum(IconActivity.this);
                } else {
                    SsqfPermissionDialog.create()
                            .setPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .setBackListener(new OnPermissionCallback() {

                                @Override
                                public void onPermissionResult(PermissionInfo pinfo) {
                                    if (pinfo.granted) {
                                        CameraManager.openAlbum(IconActivity.this);
                                    } else {
                                        ToastUtil.showCenter(IconActivity.this, "请在应用管理中打开“存储”访问权限！");
                                        finish();
                                    }

                                }
                            })
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.tv_icon_choosecancel:
                rl_icon_bottomchoose.setVisibility(View.GONE);
                break;
            // The right toolbar button opens the camera/album sheet, and the cancel entry hides it
            // again.
            case R.id.toolbar_right_set:
                rl_icon_bottomchoose.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_changeicon:
                // The callback is registered before the request so the server reply reaches
                // getIOAuthCallBack.
                asynHttpUtil.setIoAuthCallBack(this);
                // If no crop has happened, icon is still exactly "data:image/png;base64,", so the
                // screen closes without sending anything.
                if (icon.equals("data:image/png;base64,")) {
                    finish();
                } else {
                    // Sends the full data URI together with the token stored under "token", which
                    // is "" when none is saved.
                    asynHttpUtil.changeUserIcon(this, SharepreUtil.getStringValue(this, "token", ""), icon);
                }
                break;
        }

    }

    @Override
    protected void fistData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_icon;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        // Styles the toolbar, button and backgrounds by the stored "skin" value, which defaults to
        // "0"; any value other than "0", "1" or "2" leaves the layout's own styling.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                btn_changeicon.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                toolbar_right_set.setImageResource(R.mipmap.icon_choose);
                rl_w_13.setBackgroundResource(R.color.BackColor);
                img_bigicon.setBackgroundResource(R.color.white);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_changeicon.setBackgroundResource(R.drawable.bg_btn_base);
                toolbar_right_set.setImageResource(R.mipmap.icon_choose_w);
                rl_w_13.setBackgroundResource(R.color.BackColor);
                img_bigicon.setBackgroundResource(R.color.white);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_changeicon.setBackgroundResource(R.drawable.bg_btn_base);
                toolbar_right_set.setImageResource(R.mipmap.icon_choose_w);
                rl_w_13.setBackgroundResource(R.color.night_bg);
                img_bigicon.setBackgroundResource(R.color.night_bg);
                break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("头像");
        toolbar_right_set.setVisibility(View.VISIBLE);
        //加载图片
        AsyncLoadingPicture.getInstance(this).LoadPicture(SharepreUtil.getStringValue(this, "member_avatar", ""), img_little);
        AsyncLoadingPicture.getInstance(this).LoadPicture(SharepreUtil.getStringValue(this, "member_avatar", ""), img_bigicon);
        // The large view is made visible 400 ms later, the same delay used after a crop.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                img_bigicon.setVisibility(View.VISIBLE);
            }
        }, 400);

        /** 获取存储的文件路径 */
        File mGalleryFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!mGalleryFolder.exists()) {
            mGalleryFolder.mkdirs();
        }
        /** 以当前时间命名文件 */
        outFile = new File(mGalleryFolder, System.currentTimeMillis() + ".jpg");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the path is saved; without it, a recreated activity would no longer know where the
        // camera wrote the photo.
        super.onSaveInstanceState(outState);
        if (outFile != null) {
            outState.putString("outFile", outFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart, so the saved path overwrites whatever outFile held by
        // then.
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("outFile");
        if (path != null) {
            outFile = new File(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album returns its pick as a Uri in data. The camera wrote to outFile. The crop
        // returns the cropped bitmap under the "data" extra.
        if (requestCode == CameraManager.REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            uri = data.getData();
            if (uri != null) {
                CameraManager.openCrop(this, uri);
            }
        } else if (requestCode == CameraManager.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera returns no data here, so the crop is fed a file Uri for outFile instead.
            CameraManager.openCrop(this, Uri.fromFile(outFile));
        } else if (requestCode == CameraManager.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            if (data != null) {
                rl_icon_bottomchoose.setVisibility(View.GONE);
                // The crop result's "data" extra is encoded to base64 and given the prefix, so
                // icon becomes a complete PNG data URI ready for upload.
                bitmap = data.getParcelableExtra("data");
                icon = "data:image/png;base64," + ImageTools.bitmapToBase64(bitmap);
                // The large view is hidden, gets the new bitmap, and reappears after 400 ms.
                img_bigicon.setVisibility(View.GONE);
                img_little.setImageBitmap(bitmap);
                img_bigicon.setImageBitmap(bitmap);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        img_bigicon.setVisibility(View.VISIBLE);
                    }
                }, 400);
            }
            try {
                // Runs after album crops too, when the camera never wrote outFile; File.delete
                // then just returns false.
                outFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject json, String functionName) throws JSONException {
        // Only the "changeusericon" reply is handled. Code "200" shows the server's msg, and
        // status "1" additionally stores "datas" as the new avatar and closes; any other code
        // shows the generic fault text.
        if (functionName.equals("changeusericon")) {
            if (json.optString("code").equals("200")) {
                String status = json.optString("status");
                showToast(json.optString("msg"));
                if (status.equals("1")) {
                    SharepreUtil.putStringValue(this, "member_avatar", json.optString("datas"));
                    finish();
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open picker sheet and only finishes when the sheet is not visible;
        // either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rl_icon_bottomchoose.getVisibility() == View.VISIBLE) {
                rl_icon_bottomchoose.setVisibility(View.GONE);
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
