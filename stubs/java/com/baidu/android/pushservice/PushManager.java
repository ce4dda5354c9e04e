// Stand-in for Baidu's push SDK (com.baidu.android.pushservice), written from the app's callers,
// not from the library's code. It keeps only the calls the app makes and delivers the bind result
// and clicked notifications to the app's own PushMessageReceiver by an explicit broadcast.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {

    /** Deliveries run only while this is true; setAuthorizedState(false) stops them. */
    private static volatile boolean sAuthorized = true;
    /** The context startWork was given. */
    private static Context sContext;
    /** Ids of this installation, made once per process. */
    private static final String USER_ID = UUID.randomUUID().toString().replace("-", "");
    private static final String CHANNEL_ID = UUID.randomUUID().toString().replace("-", "");

    private PushManager() {
    }

    /**
     * Starts the push service and binds: the bind result (error code 0, the api key as appid,
     * the process's user and channel ids) goes to the app's PushMessageReceiver.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        sContext = context;
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND)
                .putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0)
                .putExtra(PushMessageReceiver.EXTRA_APPID, apiKey)
                .putExtra(PushMessageReceiver.EXTRA_USER_ID, USER_ID)
                .putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, CHANNEL_ID)
                .putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        deliver(sContext, intent);
    }

    /** Whether the user allows push; false stops every delivery until it is set true again. */
    public static void setAuthorizedState(boolean authorized) {
        sAuthorized = authorized;
    }

    /**
     * The stand-in's way for the host to push a message: delivers a clicked notification with
     * its title, description and custom content (JSON text) to the app's PushMessageReceiver.
     */
    public static void deliverNotificationClicked(Context context, String title, String description,
                                                  String customContent) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_NOTIFICATION_CLICKED)
                .putExtra(PushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, description)
                .putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        deliver(context, intent);
    }

    /**
     * Sends the intent to the app's own package from the main thread. The authorisation is read
     * when the delivery runs, so startWork followed by setAuthorizedState(true) still binds.
     */
    private static void deliver(final Context context, final Intent intent) {
        intent.setPackage(context.getPackageName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sAuthorized) {
                    context.sendBroadcast(intent);
                }
            }
        });
    }
}
