package com.lanriro.clearpro.receiver;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.lanriro.clearpro.util.SharepreUtil;

/**
 * 百度推送的接收者：绑定成功时保存设备号（channel id）；通知被点击时保存推送内容并交给 PushReceiver 跳转
 */
public class BaiduPushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                       String requestId) {
        // errorCode 0 means bound; the channel id is the device_id sent with login and user requests.
        if (errorCode == 0) {
            SharepreUtil.putStringValue(context, "device_id", channelId);
        }
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description,
                                      String customContentString) {
        // The custom content is the JSON (jump_type, jump_id, title) that PushReceiver, MainActivity and
        // LoginappActivity read from push_json while has_push is set.
        SharepreUtil.putStringValue(context, "push_json", customContentString);
        SharepreUtil.putBooleanValue(context, "has_push", true);
        context.sendBroadcast(new Intent(context, PushReceiver.class));
    }
}
