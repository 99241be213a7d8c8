/*
 * Adapts the OPPO interstitial ad to the mediation SDK's CustomInterstitial contract. The
 * constructor reads the app and position ids from the line item's server extras and starts the
 * OPPO helper. Only when it gets an Activity does it build the InterstitialAd, with a listener
 * that forwards each OPPO callback to the mediation listener. loadAd then checks for that ad and
 * for the needed permissions before loading, and show and destroy act on the same ad instance.
 */
package com.we.sdk.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.listener.IInterstitialAdListener;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.CustomInterstitial;
import com.we.sdk.mediation.helper.OPPOHelper;

public class OPPOInterstitial extends CustomInterstitial {
    private IInterstitialAdListener mListener;
    private InterstitialAd mInterstitialAd;
    private Context mContext;

    public OPPOInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;

        String appId = OPPOHelper.getAppId(lineItem.getServerExtras());
        OPPOHelper.init(context, appId);
        // The OPPO interstitial is built from an Activity. For any other context mInterstitialAd
        // stays null, and loadAd reports "Context Is Not Activity" instead of loading.
        if (context instanceof Activity) {
            mListener = new IInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    getAdListener().onAdLoaded();
                }

                @Override
                public void onAdClose() {
                    getAdListener().onAdClosed();
                }

                @Override
                public void onAdShow() {
                    getAdListener().onAdShown();
                }

                @Override
                public void onAdFailed(String s) {
                    // The OPPO failure message is appended to an INTERNAL_ERROR, so the mediation
                    // listener sees the network's own reason.
                    getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(s));
                }

                @Override
                public void onAdClick() {
                    getAdListener().onAdClicked();
                }
            };

            String posId = OPPOHelper.getPosId(lineItem.getServerExtras());
            mInterstitialAd = new InterstitialAd((Activity) context, posId);
            mInterstitialAd.setAdListener(mListener);
        }
    }

    @Override
    protected void loadAd() {
        if (mInterstitialAd != null) {
            // The Activity cast in the else branch holds because a non-null mInterstitialAd
            // implies the constructor got an Activity. When permissions are missing they are
            // requested, and this load fails at once, so a later load can succeed once they are
            // granted.
            if (OPPOHelper.hasNecessaryPMSGranted(mContext)) {
                mInterstitialAd.loadAd();
            } else {
                OPPOHelper.checkAndRequestPermissions((Activity) mContext);
                getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Required Permissions Is Not Granted"));
            }
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Context Is Not Activity"));
        }
    }

    @Override
    protected void show() {
        mInterstitialAd.showAd();
    }

    @Override
    protected void destroy() {
        // mInterstitialAd is only created when the context is an Activity
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
    }
}
