/*
 * Template-rendered OPPO native ad, used as the delegate that OPPONative creates in TEMPLATE mode:
 * the OPPO SDK builds the finished view, and the mediation layout is not used. The constructor
 * starts the helper, builds an optional size from the server extras, and creates a NativeTempletAd
 * with a listener. On success that listener keeps the first template view and its
 * INativeTempletAdView, reports loaded, and starts rendering. getAdView returns the stored view,
 * and destroy releases both the template view and the ad.
 */
package com.we.sdk.mediation.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oppo.mobad.api.ad.NativeTempletAd;
import com.oppo.mobad.api.listener.INativeTempletAdListener;
import com.oppo.mobad.api.params.INativeTempletAdView;
import com.oppo.mobad.api.params.NativeAdError;
import com.oppo.mobad.api.params.NativeAdSize;
import com.we.sdk.core.api.ad.feedlist.FeedType;
import com.we.sdk.core.api.ad.nativead.layout.NativeAdLayout;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.listener.AdListener;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.api.utils.LogUtil;
import com.we.sdk.core.custom.base.BaseNative;
import com.we.sdk.mediation.helper.OPPOHelper;

import java.util.List;

public class OPPOTemplateNative extends BaseNative {
    private Context mContext;
    private INativeTempletAdView mTemplateAdView;
    private NativeTempletAd mTemplateAd;
    private View mAdView;

    public OPPOTemplateNative(final Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem, adListener);
        mContext = context;

        String appId = OPPOHelper.getAppId(lineItem.getServerExtras());
        OPPOHelper.init(context, appId);
        final int nativeTemplateWidth = OPPOHelper.getNativeTemplateWidth(lineItem.getServerExtras());
        final int nativeTemplateHeight = OPPOHelper.getNativeTemplateHeight(lineItem.getServerExtras());
        NativeAdSize size = null;
        // A size is built only when both dimensions are positive. For example, 320 by 0 leaves
        // size null, and null is what the NativeTempletAd receives.
        if (nativeTemplateWidth > 0 && nativeTemplateHeight > 0) {
            size = new NativeAdSize.Builder()
                    .setWidthInDp(nativeTemplateWidth)
                    .setHeightInDp(nativeTemplateHeight)
                    .build();
        }
        INativeTempletAdListener listener = new INativeTempletAdListener() {
            @Override
            public void onAdSuccess(List<INativeTempletAdView> list) {
                if (list != null && !list.isEmpty()) {
                    View adView = list.get(0).getAdView();
                    if (adView != null) {
                        // A repeated load replaces the earlier template view, so the old one is
                        // destroyed before the new one is stored.
                        if (mTemplateAdView != null) {
                            mTemplateAdView.destroy();
                        }
                        mAdView = adView;
                        mTemplateAdView = list.get(0);
                        // Loaded is reported before render() is called. The render outcome only
                        // reaches the log, through onRenderSuccess and onRenderFailed.
                        getAdListener().onAdLoaded();
                        mTemplateAdView.render();
                    } else {
                        getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("onAdSuccess But getAdView() return Null"));
                    }
                } else {
                    getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("onAdSuccess But List Is Null or Empty"));
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(nativeAdError.getCode(), nativeAdError.getMsg()));
            }

            @Override
            public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
                getAdListener().onAdClicked();
            }

            @Override
            public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
                getAdListener().onAdShown();
            }

            @Override
            public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
                getAdListener().onAdClosed();
            }

            @Override
            public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
                LogUtil.d(TAG, "onRenderSuccess");
            }

            @Override
            public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
                LogUtil.d(TAG, "onRenderFailed");
            }
        };

        String posId = OPPOHelper.getPosId(lineItem.getServerExtras());
        mTemplateAd = new NativeTempletAd(mContext, posId, size, listener);
    }

    @Override
    public void loadAd() {
        if (OPPOHelper.hasNecessaryPMSGranted(mContext)) {
            mTemplateAd.loadAd();
        } else {
            if (mContext instanceof Activity) {
                OPPOHelper.checkAndRequestPermissions((Activity) mContext);
            }
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Required Permissions Is Not Granted"));
        }
    }

    @Override
    public FeedType getFeedType() {
        // Always UNKNOWN, since the template view is supplied whole and no feed layout applies.
        return FeedType.UNKNOWN;
    }

    @Override
    public View getAdView(NativeAdLayout layout) {
        // The layout argument is ignored. This returns the view saved in onAdSuccess, which is
        // null before a successful load.
        return mAdView;
    }

    @Override
    public void destroy() {
        // A template view exists only after a successful load, while the NativeTempletAd itself is
        // created in the constructor.
        if (mTemplateAdView != null) {
            mTemplateAdView.destroy();
        }
        mTemplateAd.destroyAd();
    }
}
