package com.oppo.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK's interstitial listener.
 */
public interface IInterstitialAdListener extends IBaseAdListener {
    void onAdReady();

    void onAdClose();
}
