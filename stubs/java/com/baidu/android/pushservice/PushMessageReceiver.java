// Stand-in for Baidu's push SDK (com.baidu.android.pushservice), written from the app's callers,
// not from the library's code. The app's push receiver extends this class and overrides the two
// callbacks; PushManager's broadcasts reach them through onReceive.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** Action of every broadcast PushManager sends; the app's receiver is registered for it. */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";

    static final String EXTRA_METHOD = "method";
    static final String METHOD_BIND = "bind";
    static final String METHOD_NOTIFICATION_CLICKED = "notification_clicked";

    static final String EXTRA_ERROR_CODE = "error_code";
    static final String EXTRA_APPID = "appid";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_REQUEST_ID = "request_id";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_DESCRIPTION = "description";
    static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    /** Result of PushManager.startWork; errorCode 0 means bound, channelId identifies the device. */
    public abstract void onBind(Context context, int errorCode, String appid, String userId,
                                String channelId, String requestId);

    /** A push notification was clicked; customContentString is the message's custom JSON. */
    public abstract void onNotificationClicked(Context context, String title, String description,
                                               String customContentString);

    @Override
    public final void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra(EXTRA_METHOD);
        if (METHOD_BIND.equals(method)) {
            onBind(context, intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getStringExtra(EXTRA_APPID),
                    intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_CHANNEL_ID),
                    intent.getStringExtra(EXTRA_REQUEST_ID));
        } else if (METHOD_NOTIFICATION_CLICKED.equals(method)) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_DESCRIPTION), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        }
    }
}
