package com.oppo.mobad.api.listener;

/**
 * Stand-in for the events that the OPPO ad SDK's banner, interstitial and splash listeners share.
 */
public interface IBaseAdListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick();
}
