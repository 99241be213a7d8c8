package com.we.sdk.core.custom;

import android.content.Context;
import android.view.View;

import com.we.sdk.core.api.ad.feedlist.FeedType;
import com.we.sdk.core.api.ad.nativead.layout.NativeAdLayout;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.base.BaseAd;

/**
 * Stand-in for the mediation host's native adapter base.
 */
public abstract class CustomNative extends BaseAd {

    public CustomNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected abstract void loadAd();

    public abstract boolean isReady();

    protected FeedType getFeedType() {
        return FeedType.UNKNOWN;
    }

    protected abstract View getAdView(NativeAdLayout root);

    protected abstract void destroy();
}
