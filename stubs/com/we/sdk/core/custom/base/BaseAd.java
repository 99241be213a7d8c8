package com.we.sdk.core.custom.base;

import android.content.Context;

import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.listener.AdListener;
import com.we.sdk.core.api.model.ILineItem;

/**
 * Stand-in for the mediation host's adapter base. getAdListener() gives a listener that hands each
 * event on to the one the host sets, whenever that is set, and notes a finished load.
 */
public abstract class BaseAd {
    protected final String TAG = getClass().getSimpleName();

    private AdListener mAdListener;
    boolean mLoaded;

    private final AdListener mForwarder = new AdListener() {
        @Override
        public void onAdLoaded() {
            mLoaded = true;
            if (mAdListener != null) mAdListener.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            mLoaded = false;
            if (mAdListener != null) mAdListener.onAdFailedToLoad(adError);
        }

        @Override
        public void onAdShown() {
            if (mAdListener != null) mAdListener.onAdShown();
        }

        @Override
        public void onAdClicked() {
            if (mAdListener != null) mAdListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            if (mAdListener != null) mAdListener.onAdClosed();
        }

        @Override
        public void onVideoStarted() {
            if (mAdListener != null) mAdListener.onVideoStarted();
        }

        @Override
        public void onVideoCompleted() {
            if (mAdListener != null) mAdListener.onVideoCompleted();
        }

        @Override
        public void onRewarded(Object rewardItem) {
            if (mAdListener != null) mAdListener.onRewarded(rewardItem);
        }
    };

    public BaseAd(Context context, ILineItem lineItem) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    protected AdListener getAdListener() {
        return mForwarder;
    }
}
