package com.nearme.game.sdk.callback;

/**
 * Stand-in for the OPPO game center's exit callback: the player chose to leave the game.
 */
public interface GameExitCallback {
    void exitGame();
}
