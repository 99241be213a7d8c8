package com.we.game.sdk.core.plugin;

/**
 * Stand-in for the game SDK's user: whether the player's account is bound, which the host sets.
 */
public class WeUser {
    private static final WeUser INSTANCE = new WeUser();
    private boolean mBinded;

    public static WeUser getInstance() {
        return INSTANCE;
    }

    public boolean getBinded() {
        return mBinded;
    }

    public void setBinded(boolean binded) {
        mBinded = binded;
    }
}
