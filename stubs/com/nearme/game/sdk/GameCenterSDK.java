package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;

import org.json.JSONObject;

/**
 * Stand-in for OPPO's game-center SDK (a sign-in service that can't be had): it logs what it is
 * given, and asks the player with a dialog on exit.
 */
public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static GameCenterSDK sInstance;

    public static void init(Context context) {
        Log.d(TAG, "init with " + context);
        sInstance = new GameCenterSDK();
    }

    /**
     * Null until init.
     */
    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    public void doReportUserGameInfoData(JSONObject gameRole) {
        Log.d(TAG, "role reported: " + gameRole);
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        Log.d(TAG, "exit asked on " + activity);
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }
}
