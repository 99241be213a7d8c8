package com.oppo.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK's splash listener.
 */
public interface ISplashAdListener extends IBaseAdListener {
    void onAdDismissed();
}
