package com.we.sdk.core.custom;

import android.content.Context;

import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.base.BaseAd;

/**
 * Stand-in for the mediation host's interstitial adapter base.
 */
public abstract class CustomInterstitial extends BaseAd {

    public CustomInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected abstract void loadAd();

    protected abstract void show();

    protected abstract void destroy();
}
