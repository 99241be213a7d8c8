package com.we.sdk.core.custom;

import android.content.Context;

import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.base.BaseAd;

/**
 * Stand-in for the mediation host's rewarded-video adapter base.
 */
public abstract class CustomRewardedVideo extends BaseAd {

    public CustomRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected abstract void loadAd();

    protected abstract boolean isReady();

    protected abstract void show();

    protected abstract void destroy();
}
