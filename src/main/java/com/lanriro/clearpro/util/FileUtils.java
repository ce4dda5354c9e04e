/*
 * Finds the app-specific download folder on external storage and hands a downloaded APK to the
 * system installer.
 */
package com.lanriro.clearpro.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 下载目录：应用外部文件目录下的 Download 文件夹（不存在时创建）
     */
    public static File getDownloadFilePath(Context context) {
        // The folder is created on first use so callers can write into it directly.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 调起系统安装器安装 apk
     *
     * @param apkPath apk 文件的完整路径
     */
    public static void installApk(Context context, String apkPath) {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // NEW_TASK is required because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
