/*
 * Adapts an OPPO splash ad to the CustomSplash contract. The constructor initialises OPPOHelper
 * with the app id and prepares a listener that forwards library events to getAdListener(). Given
 * an Activity context with the needed permissions, loadAd() builds either a landscape or a
 * portrait splash with that listener and shared params. destroy() releases whichever ad was built.
 */
package com.we.sdk.mediation.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oppo.mobad.api.ad.LandSplashAd;
import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.CustomSplash;
import com.we.sdk.mediation.helper.OPPOHelper;
import com.we.sdk.mediation.helper.OPPOSplashOrientation;

public class OPPOSplash extends CustomSplash {

    /**
     * 3 * 1000 gives 3000, passed to setFetchTimeout for either splash built in loadAd().
     */
    private static final int FETCH_TIME_OUT = 3 * 1000;

    /**
     * A single loadAd() call sets at most one of these; both stay null when loading fails early.
     */
    private SplashAd mSplashAd;
    private LandSplashAd mLandSplashAd;
    private Context mContext;
    private ILineItem mLineItem;
    private ISplashAdListener mListener;

    public OPPOSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
        OPPOHelper.init(context, OPPOHelper.getAppId(lineItem.getServerExtras()));
        mContext = context;
        mLineItem = lineItem;

        mListener = new ISplashAdListener() {
            @Override
            public void onAdDismissed() {
                getAdListener().onAdClosed();
            }

            @Override
            public void onAdShow() {
                // onAdLoaded is reported only alongside onAdShown, when the library shows the ad.
                getAdListener().onAdLoaded();
                getAdListener().onAdShown();
            }

            @Override
            public void onAdFailed(String msg) {
                getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(msg));
            }

            @Override
            public void onAdClick() {
                getAdListener().onAdClicked();
            }
        };
    }

    @Override
    protected View getAdView() {
        return null;
    }

    @Override
    protected void loadAd() {

        // Both splash constructors take an Activity, so any other Context fails with
        // INVALID_REQUEST before the permission check.
        if (mContext instanceof Activity) {
            if (OPPOHelper.hasNecessaryPMSGranted(mContext)) {
                SplashAdParams.Builder builder = new SplashAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT)
                        .setShowPreLoadPage(false);
                // LANDSPACE builds the landscape splash without a bottom area. Any other value
                // builds the portrait splash with getBottomArea().
                if (OPPOHelper.getOrientation(mLineItem.getServerExtras()) == OPPOSplashOrientation.LANDSPACE) {
                    mLandSplashAd = new LandSplashAd((Activity) mContext, OPPOHelper.getPosId(mLineItem.getServerExtras()), mListener, builder.build());
                } else {
                    builder.setBottomArea(getBottomArea());

                    mSplashAd = new SplashAd((Activity) mContext, OPPOHelper.getPosId(mLineItem.getServerExtras()), mListener, builder.build());
                }
            } else {
                // Missing permissions are requested, then the load fails at once; nothing here
                // retries after a grant.
                OPPOHelper.checkAndRequestPermissions((Activity) mContext);

                getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Required Permissions Is Not Granted"));
            }
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Context Is Not Activity"));
        }
    }

    @Override
    protected void destroy() {
        // Null checks cover loads that built no ad or never ran.
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }

        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
    }
}
