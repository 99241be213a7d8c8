package com.we.game.sdk.core.iinterface;

import com.we.game.sdk.core.callback.ExitCallback;
import com.we.game.sdk.core.callback.LoginCallback;

import org.json.JSONObject;

/**
 * Stand-in for the game SDK's user plug-in: what the host asks of a channel's user module.
 */
public interface IUserListener {
    void submitUserInfo(JSONObject gameRole);

    void exitGame(ExitCallback exitCallback);

    void login(LoginCallback loginCallback);

    void logout();
}
