package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the OPPO ad SDK's splash (an ad service that can't be had): once built it fetches,
 * then covers the Activity with a placeholder above the bottom area, or fails as NextLoad says.
 */
public class SplashAd extends StandInAd {
    private View mSplashView;

    public SplashAd(final Activity activity, String posId, final ISplashAdListener listener, final SplashAdParams params) {
        super(activity);
        answerLoad(listener::onAdFailed, () -> {
            LinearLayout splash = new LinearLayout(activity);
            splash.setOrientation(LinearLayout.VERTICAL);
            splash.addView(placeholder("OPPO Splash", listener::onAdShow, listener::onAdClick, () -> {
                remove(mSplashView);
                listener.onAdDismissed();
            }), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            if (params.bottomArea != null) {
                splash.addView(params.bottomArea);
            }
            mSplashView = splash;
            activity.addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        remove(mSplashView);
    }
}
