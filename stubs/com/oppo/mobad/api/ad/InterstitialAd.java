package com.oppo.mobad.api.ad;

import android.app.Activity;

import com.oppo.mobad.api.listener.IInterstitialAdListener;

/**
 * Stand-in for the OPPO ad SDK's interstitial (an ad service that can't be had): a load answers
 * ready, or as NextLoad says; showAd() shows a placeholder in a dialog.
 */
public class InterstitialAd extends StandInAd {
    private IInterstitialAdListener mListener;

    public InterstitialAd(Activity activity, String posId) {
        super(activity);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        answerLoad(mListener::onAdFailed, mListener::onAdReady);
    }

    public void showAd() {
        showDialog(placeholder("OPPO Interstitial", mListener::onAdShow, mListener::onAdClick, () -> {
            dismissDialog();
            mListener.onAdClose();
        }));
    }
}
