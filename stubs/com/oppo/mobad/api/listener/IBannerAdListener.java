package com.oppo.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK's banner listener.
 */
public interface IBannerAdListener extends IBaseAdListener {
    void onAdReady();

    void onAdClose();
}
