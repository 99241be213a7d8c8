package com.we.sdk.core.custom;

import android.content.Context;
import android.view.View;

import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.base.BaseAd;

/**
 * Stand-in for the mediation host's splash adapter base; the host sets the bottom area that the
 * splash leaves to the app.
 */
public abstract class CustomSplash extends BaseAd {
    private View mBottomArea;

    public CustomSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public void setBottomArea(View bottomArea) {
        mBottomArea = bottomArea;
    }

    protected View getBottomArea() {
        return mBottomArea;
    }

    protected abstract void loadAd();

    protected abstract View getAdView();

    protected abstract void destroy();
}
