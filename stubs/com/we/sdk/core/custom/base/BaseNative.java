package com.we.sdk.core.custom.base;

import android.content.Context;
import android.view.View;

import com.we.sdk.core.api.ad.feedlist.FeedType;
import com.we.sdk.core.api.ad.nativead.layout.NativeAdLayout;
import com.we.sdk.core.api.listener.AdListener;
import com.we.sdk.core.api.model.ILineItem;

/**
 * Stand-in for the mediation host's native base that a native adapter delegates to; its events go
 * to the listener it is built with.
 */
public abstract class BaseNative extends BaseAd {

    public BaseNative(Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem);
        setAdListener(adListener);
    }

    public abstract void loadAd();

    public boolean isReady() {
        return mLoaded;
    }

    public abstract FeedType getFeedType();

    public abstract View getAdView(NativeAdLayout layout);

    public abstract void destroy();
}
