/*
 * Starts system activities to take a photo, pick one from the gallery, or crop an image to a
 * square. Each uses its own request code, 0, 1 or 2, so one onActivityResult can branch on them.
 * openCrop takes an image Uri, such as the picked one or the camera's output file, and returns the
 * cropped picture inline.
 */
package com.lanriro.clearpro.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、相册、裁剪。请求码与 IconActivity.onActivityResult 对应：
 * 相册 0（data.getData() 为图片 Uri），拍照 1（图片写入 outFile），裁剪 2（extra "data" 为 Bitmap）
 */
public class CameraManager {

    public static final int REQUEST_ALBUM = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_CROP = 2;

    /**
     * 打开相机，照片保存到 outFile
     */
    public static void openCamera(Activity activity, File outFile) {
        Uri uri = Uri.fromFile(outFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 输出地址同时放入 ClipData 并授予读写权限，系统不再改写 EXTRA_OUTPUT
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 打开相册选择图片
     */
    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 裁剪图片（正方形），结果以 Bitmap 放在返回 Intent 的 "data" 中
     */
    public static void openCrop(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Read permission lets the crop activity open the Uri it is handed, including content Uris
        // owned by another app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // An aspect ratio of 1:1 keeps the selection square, and outputX/outputY scale the result
        // to 300×300 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data asks for the bitmap in the result extras; the fixed 300×300 size keeps it to
        // about 360,000 bytes at 4 bytes per pixel.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
