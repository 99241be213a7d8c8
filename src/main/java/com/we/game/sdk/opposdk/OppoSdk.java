/*
 * Keeps one process-wide object through which OppoUser and OppoSdkInitTask share the game's
 * Activity and login callback, and forwards role reports to the game center.
 */
package com.we.game.sdk.opposdk;

import android.app.Activity;

import com.nearme.game.sdk.GameCenterSDK;
import com.we.game.sdk.core.callback.LoginCallback;

import org.json.JSONObject;

/**
 * The plug-in's shared state: the game's Activity and the caller's login callback, set by OppoUser.
 */
public class OppoSdk {
    private static OppoSdk sInstance;

    Activity activity;
    LoginCallback loginCallback;

    /**
     * Lazy and synchronized, so a first call from the game thread and one from the UI thread still
     * get the same instance.
     */
    public static synchronized OppoSdk getInstance() {
        if (sInstance == null) {
            sInstance = new OppoSdk();
        }
        return sInstance;
    }

    static void reportRoleInfo(JSONObject gameRole) {
        GameCenterSDK.getInstance().doReportUserGameInfoData(gameRole);
    }
}
