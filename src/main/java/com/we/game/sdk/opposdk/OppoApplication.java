/*
 * Supplies a lookup of the current process's name and a set of application lifecycle callbacks
 * that do nothing. The lookup asks ActivityManager for the running app processes and returns the
 * name of the entry whose pid equals this process's pid.
 */
package com.we.game.sdk.opposdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.we.game.sdk.core.iinterface.IApplicationListener;

import java.util.List;

public class OppoApplication implements IApplicationListener {
    static String getCurProcessName(Context context) {
        try {
            int myPid = android.os.Process.myPid();
            ActivityManager manager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                    // Null entries are skipped, and the first entry with a matching pid wins.
                    if (processInfo != null && processInfo.pid == myPid) {
                        return processInfo.processName;
                    }
                }

                return null;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public OppoApplication() {
    }

    public void onProxyAttachBaseContext(Context base) {
    }

    public void onProxyCreate(Application application) {
    }

    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    public void onProxyTerminate() {

    }
}
