package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;

import com.oppo.mobad.api.listener.IInterstitialAdListener;

/**
 * Stand-in for the OPPO ad SDK's interstitial (an ad service that can't be had): a load answers
 * ready, or as NextLoad says; showAd() shows a placeholder in a dialog.
 */
public class InterstitialAd extends StandInAd {
    private final Activity mActivity;
    private IInterstitialAdListener mListener;
    private Dialog mDialog;

    public InterstitialAd(Activity activity, String posId) {
        super(activity);
        mActivity = activity;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        final String failure = NextLoad.failure;
        NextLoad.reset();
        answer(() -> {
            if (failure != null) {
                mListener.onAdFailed(failure);
            } else {
                mListener.onAdReady();
            }
        });
    }

    public void showAd() {
        mDialog = new Dialog(mActivity);
        mDialog.setContentView(placeholder("OPPO Interstitial", mListener::onAdShow, mListener::onAdClick, () -> {
            mDialog.dismiss();
            mListener.onAdClose();
        }));
        mDialog.show();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
