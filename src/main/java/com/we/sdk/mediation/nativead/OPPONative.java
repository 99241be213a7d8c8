/*
 * Chooses the OPPO native rendering mode from the server extras and hands every call to either a
 * self-rendered or a template-rendered delegate. The wrapper adds only the handling for an unknown
 * mode: a load failure and an ad that is never ready.
 */
package com.we.sdk.mediation.nativead;

import android.content.Context;
import android.view.View;

import com.we.sdk.core.api.ad.feedlist.FeedType;
import com.we.sdk.core.api.ad.nativead.layout.NativeAdLayout;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.CustomNative;
import com.we.sdk.core.custom.base.BaseNative;
import com.we.sdk.mediation.helper.OPPOHelper;
import com.we.sdk.mediation.helper.OPPONativeMode;

public class OPPONative extends CustomNative {
    private BaseNative mNative;

    public OPPONative(Context context, ILineItem lineItem) {
        super(context, lineItem);

        int renderMode = OPPOHelper.getNativeMode(lineItem.getServerExtras());
        // Only NATIVE and TEMPLATE create a delegate. Without one, a load fails and the ad is never
        // ready. The delegate gets this wrapper's listener, so its events reach the same listener.
        if (renderMode == OPPONativeMode.NATIVE) {
            mNative = new OPPOCustomNative(context, lineItem, getAdListener());
        } else if (renderMode == OPPONativeMode.TEMPLATE) {
            mNative = new OPPOTemplateNative(context, lineItem, getAdListener());
        } else {
            mNative = null;
        }
    }

    @Override
    protected void loadAd() {
        if (mNative != null) {
            mNative.loadAd();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Unknown Native Mode"));
        }
    }

    @Override
    public boolean isReady() {
        return mNative != null && mNative.isReady();
    }

    /**
     * Both methods call the delegate directly. isReady can only be true when mNative is set.
     */
    @Override
    protected FeedType getFeedType() {
        return mNative.getFeedType();
    }

    @Override
    protected View getAdView(NativeAdLayout root) {
        return mNative.getAdView(root);
    }

    @Override
    protected void destroy() {
        if (mNative != null) {
            mNative.destroy();
        }
    }
}
