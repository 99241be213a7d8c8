/*
 * Passes the game center's exit confirmation on to the plug-in's own ExitCallback, whose onExit is
 * the only work done when exitGame fires.
 */
package com.we.game.sdk.opposdk;

import com.nearme.game.sdk.callback.GameExitCallback;
import com.we.game.sdk.core.callback.ExitCallback;

/**
 * Hands the game center's exit answer on to the caller's ExitCallback.
 */
class OppoExitCallback implements GameExitCallback {
    private final ExitCallback mExitCallback;

    OppoExitCallback(OppoSdk sdk, ExitCallback exitCallback) {
        mExitCallback = exitCallback;
    }

    @Override
    public void exitGame() {
        // Runs only once the player confirms in the game center's dialog, so callers learn of the
        // exit later than their exitGame request.
        mExitCallback.onExit();
    }
}
