/*
 * Handles a broadcast by sending the user to a screen chosen from a push payload saved earlier in
 * shared preferences under "push_json". The broadcast Intent's own extras are never read. If the
 * app is running, it clears "has_push", parses the saved JSON and, depending on "jump_type", opens
 * a news page, a test page or a training list, passing "jump_id" along. Otherwise it launches the
 * package's entry activity and leaves the saved payload and flag untouched.
 */
package com.lanriro.clearpro.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.peixun.PeixunListActivityNew;
import com.lanriro.clearpro.model.push.Push2TestActivity;
import com.lanriro.clearpro.util.AppUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    public PushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppUtils.isAppRunning(context)) {
            // Reset before parsing, so the flag is cleared even if the JSON proves invalid.
            SharepreUtil.putBooleanValue(context, "has_push", false);
            // The empty default makes new JSONObject throw JSONException, which lands in the catch
            // and opens nothing.
            String data = SharepreUtil.getStringValue(context, "push_json", "");
            try {
                JSONObject jsonObject = new JSONObject(data);
                // optString returns an empty string for a missing key, which matches no case, so
                // absent or unknown types do nothing, just as "0" does.
                switch (jsonObject.optString("jump_type")) {
                    case "0":
                        break;
                    case "1":
                        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not
                        // an activity.
                        context.startActivity(new Intent( context,  NewsInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("id",jsonObject.optString("jump_id")));

                        break;
                    case "2":
                        // An empty stored token counts as logged out, so a toast appears instead
                        // of the test page.
                        if (SharepreUtil.getStringValue(context, "token", "").equals("")) {
                            ToastUtil.showCenter(context, "请先登录");
                        } else {
                            context.startActivity(new Intent(context, Push2TestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("jump_id", jsonObject.optString("jump_id")));
                        }
                        break;
                    case "3":
                        context.startActivity(new Intent(context, PeixunListActivityNew.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("id", jsonObject.optString("jump_id")).putExtra("title", jsonObject.optString("title")));
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // An explicit launcher intent that names the entry activity by package and class
            // string.
            Intent intentMain = new Intent(Intent.ACTION_MAIN);
            intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentMain.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName("com.lanriro.clearpro"
                    , "com.lanriro.clearpro.model.EnterActivity");
            intentMain.setComponent(cn);
            context.startActivity(intentMain);
        }
    }
}
