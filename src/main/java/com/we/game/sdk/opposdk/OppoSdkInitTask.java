/*
 * Defers game center start-up to run time, reading the Activity from the shared OppoSdk only when
 * run executes, so it must be set first.
 */
package com.we.game.sdk.opposdk;

import com.nearme.game.sdk.GameCenterSDK;

/**
 * Initialises the game center with the plug-in's Activity; posted to the UI thread.
 */
class OppoSdkInitTask implements Runnable {
    private final OppoSdk mSdk;

    OppoSdkInitTask(OppoSdk sdk) {
        mSdk = sdk;
    }

    @Override
    public void run() {
        GameCenterSDK.init(mSdk.activity);
    }
}
