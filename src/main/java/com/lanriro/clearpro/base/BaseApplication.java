/*
 * Keeps one process-wide Application that stores itself as a static Context when created. It
 * counts started activities and shows a centered toast when the last visible one stops. The
 * separate init() call checks the app's signing certificate before it sets up the shared HTTP
 * helper and starts the push SDK. asynHttpUtil stays null until init() has run. When the system
 * reports low memory, the app kills its own process.
 */
package com.lanriro.clearpro.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.baidu.android.pushservice.PushManager;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.util.ToastUtil;

public class BaseApplication extends Application{
    /**
     * Set in onCreate, so it is non-null for any code that runs after the Application has been
     * created.
     */
    public static Context basecontext;
    public static AsynHttpUtil asynHttpUtil;
    /**
     * Rises in onActivityStarted and falls in onActivityStopped. For example, A starts (1), B
     * starts (2), A stops (1), then B stops (0) and the toast appears.
     */
    private int mActivityCount;
    @Override
    public void onCreate() {
        super.onCreate();
        basecontext =this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                mActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mActivityCount--;
                // Zero means no activity is left in the started state, so the app has gone to the
                // background.
                if (mActivityCount == 0) {
                    ToastUtil.showCenter(activity,"应用进入后台运行");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
    public void init(){
        // Runs first so that a failed check throws before the HTTP helper or push work is started.
        startSignCheck();
        asynHttpUtil = AsynHttpUtil.getInstance();
        PushManager.startWork(this,
                0,"YOUR_BAIDU_PUSH_API_KEY");
        PushManager.setAuthorizedState(true);
    }
    private void startSignCheck() {
        AppSignCheck signCheck = new AppSignCheck(this,"E5:CE:E0:42:E5:A9:04:C4:5E:11:FC:96:4A:91:25:D8:7F:73:A7:43");//设置应用的sha1
        if (!signCheck.check()) {
            // Nothing here catches the exception, so a failed check ends init() and passes the
            // exception to the caller.
            throw  new NullPointerException();
        }
    }
    @Override
    public void onLowMemory() {//低内存的时候执行
        // Kills this process at once, which drops all static state such as basecontext and
        // asynHttpUtil until the next launch.
        Process.killProcess(Process.myPid());
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
