package com.we.game.sdk.core.callback;

/**
 * Stand-in for the game SDK's exit callback: the player leaves the game.
 */
public interface ExitCallback {
    void onExit();
}
