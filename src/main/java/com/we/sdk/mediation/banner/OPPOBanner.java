/*
 * Bridges the mobad SDK's BannerAd to the CustomBanner contract. The constructor initializes the
 * SDK with the line item's app_id. Only for an Activity context, it also builds a BannerAd for the
 * pos_id, whose listener forwards each SDK event to getAdListener(). loadAd starts the request
 * only when both required permissions are held. The view captured in onAdReady is what getAdView
 * returns, so getAdView stays null until a load succeeds.
 */
package com.we.sdk.mediation.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.listener.IBannerAdListener;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.CustomBanner;
import com.we.sdk.mediation.helper.OPPOHelper;

public class OPPOBanner extends CustomBanner {

    /**
     * Null when the context is not an Activity, which is why loadAd and destroy both test it.
     */
    private BannerAd mBannerAd;
    private View mAdView;
    private Context mContext;

    public OPPOBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
        this.mContext = context;
        OPPOHelper.init(context, OPPOHelper.getAppId(lineItem.getServerExtras()));
        if (context instanceof Activity) {
            mBannerAd = new BannerAd((Activity) context, OPPOHelper.getPosId(lineItem.getServerExtras()));
            mBannerAd.setAdListener(new IBannerAdListener() {
                @Override
                public void onAdReady() {
                    // A ready callback with no view is reported as a load failure, so callers
                    // never get onAdLoaded while getAdView() is null.
                    View view = mBannerAd.getAdView();
                    if (view == null) {
                        getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("onAdReady But getAdView() return null"));
                    } else {
                        mAdView = view;
                        getAdListener().onAdLoaded();
                    }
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
                    getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(s));
                }

                @Override
                public void onAdClick() {
                    getAdListener().onAdClicked();
                }
            });
        }
    }

    @Override
    protected void loadAd() {
        if (mBannerAd != null) {
            if (OPPOHelper.hasNecessaryPMSGranted(mContext)) {
                mBannerAd.loadAd();
            } else {
                // The cast cannot fail here because mBannerAd exists only for an Activity context.
                // The permission prompt is shown but this load still fails, so loadAd must be
                // called again after the user grants.
                OPPOHelper.checkAndRequestPermissions((Activity) mContext);
                getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Required Permissions Is Not Granted"));
            }
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Context Is Not Activity"));
        }
    }

    @Override
    public View getAdView() {
        return mAdView;
    }

    @Override
    protected void destroy() {
        // mBannerAd is only created when the context is an Activity
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
    }
}
