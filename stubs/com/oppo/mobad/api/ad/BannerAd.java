package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.oppo.mobad.api.listener.IBannerAdListener;

/**
 * Stand-in for the OPPO ad SDK's banner (an ad service that can't be had): a load answers with a
 * placeholder view, or as NextLoad says.
 */
public class BannerAd extends StandInAd {
    private IBannerAdListener mListener;
    private View mAdView;

    public BannerAd(Activity activity, String posId) {
        super(activity);
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        final boolean noView = NextLoad.noView;
        answerLoad(mListener::onAdFailed, () -> {
            mAdView = noView ? null : placeholder("OPPO Banner", mListener::onAdShow, mListener::onAdClick, mListener::onAdClose);
            mListener.onAdReady();
        });
    }

    public View getAdView() {
        return mAdView;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        remove(mAdView);
    }
}
