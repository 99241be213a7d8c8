/*
 * Routes game user actions to the shared OppoSdk singleton and to GameCenterSDK. The constructor
 * stores the activity on the singleton and posts the init task to the UI thread. exitGame later
 * reuses that stored activity, and logout reuses the callback that login stored, so construction
 * must come before exit and login must come before logout.
 */
package com.we.game.sdk.opposdk;

import android.app.Activity;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.we.game.sdk.core.callback.ExitCallback;
import com.we.game.sdk.core.callback.LoginCallback;
import com.we.game.sdk.core.iinterface.IUserListener;
import com.we.game.sdk.core.plugin.WeUser;

import org.json.JSONObject;

public class OppoUser implements IUserListener {
    public OppoUser(Activity activity) {
        OppoSdk sdk = OppoSdk.getInstance();
        Log.d("OppoSDK", "init sdk");
        sdk.activity = activity;
        sdk.activity.runOnUiThread(new OppoSdkInitTask(sdk));
    }

    public void submitUserInfo(JSONObject gameRole) {
        OppoSdk.reportRoleInfo(gameRole);
    }

    public void exitGame(ExitCallback exitCallback) {
        OppoSdk sdk = OppoSdk.getInstance();
        Log.d("OppoSDK", "exit game");
        GameCenterSDK.getInstance().onExit(sdk.activity, new OppoExitCallback(sdk, exitCallback));
    }

    public void login(LoginCallback loginCallback) {
        OppoSdk sdk = OppoSdk.getInstance();
        Log.d("OppoSDK", "login");
        sdk.loginCallback = loginCallback;
        // Login is reported at once, with code 0 and no data, only when WeUser is not bound. When
        // it is bound, nothing here calls the callback.
        if (!WeUser.getInstance().getBinded()) {
            sdk.loginCallback.onLogin(0, null);
        }
    }

    public void logout() {
        OppoSdk sdk = OppoSdk.getInstance();
        Log.d("OppoSDK", "logout");
        // Same bound check as login: when WeUser is bound, no logout is reported.
        if (!WeUser.getInstance().getBinded()) {
            sdk.loginCallback.onLogout();
        }
    }
}
