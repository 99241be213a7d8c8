package com.oppo.mobad.api.params;

import android.view.View;

/**
 * Stand-in for the OPPO ad SDK's splash parameters. The stand-in answers at once and has no
 * preload page, so it keeps only the bottom area.
 */
public class SplashAdParams {
    public final View bottomArea;

    private SplashAdParams(View bottomArea) {
        this.bottomArea = bottomArea;
    }

    public static class Builder {
        private View mBottomArea;

        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public Builder setShowPreLoadPage(boolean showPreLoadPage) {
            return this;
        }

        public Builder setBottomArea(View bottomArea) {
            mBottomArea = bottomArea;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(mBottomArea);
        }
    }
}
