package com.oppo.mobad.api.params;

/**
 * Stand-in for the OPPO ad SDK's template size, in dp.
 */
public class NativeAdSize {
    public final int widthInDp;
    public final int heightInDp;

    private NativeAdSize(int widthInDp, int heightInDp) {
        this.widthInDp = widthInDp;
        this.heightInDp = heightInDp;
    }

    public static class Builder {
        private int mWidthInDp;
        private int mHeightInDp;

        public Builder setWidthInDp(int widthInDp) {
            mWidthInDp = widthInDp;
            return this;
        }

        public Builder setHeightInDp(int heightInDp) {
            mHeightInDp = heightInDp;
            return this;
        }

        public NativeAdSize build() {
            return new NativeAdSize(mWidthInDp, mHeightInDp);
        }
    }
}
