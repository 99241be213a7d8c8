package com.we.game.sdk.core.callback;

/**
 * Stand-in for the game SDK's login callback.
 */
public interface LoginCallback {
    void onLogin(int code, String data);

    void onLogout();
}
