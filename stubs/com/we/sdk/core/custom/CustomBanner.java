package com.we.sdk.core.custom;

import android.content.Context;
import android.view.View;

import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.base.BaseAd;

/**
 * Stand-in for the mediation host's banner adapter base.
 */
public abstract class CustomBanner extends BaseAd {

    public CustomBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected abstract void loadAd();

    protected abstract View getAdView();

    protected abstract void destroy();
}
