package com.we.sdk.core.api.listener;

/**
 * Stand-in for the mediation host's ad listener: the events that the adapters report.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdError adError);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onVideoStarted();

    void onVideoCompleted();

    void onRewarded(Object rewardItem);
}
