package com.oppo.mobad.api.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.mobad.api.listener.INativeTempletAdListener;
import com.oppo.mobad.api.params.INativeTempletAdView;
import com.oppo.mobad.api.params.NativeAdError;
import com.oppo.mobad.api.params.NativeAdSize;

import java.util.Collections;

/**
 * Stand-in for the OPPO ad SDK's template native (an ad service that can't be had): a load answers
 * one template view, a placeholder of the given size, or as NextLoad says.
 */
public class NativeTempletAd extends StandInAd {
    private final NativeAdSize mSize;
    private final INativeTempletAdListener mListener;

    public NativeTempletAd(Context context, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        super(context);
        mSize = size;
        mListener = listener;
    }

    public void loadAd() {
        final boolean noView = NextLoad.noView;
        answerLoad(failure -> mListener.onAdFailed(new NativeAdError(1, failure)),
                () -> mListener.onAdSuccess(Collections.<INativeTempletAdView>singletonList(new TempletAdView(noView))));
    }

    private class TempletAdView implements INativeTempletAdView {
        private final View mView;

        TempletAdView(boolean noView) {
            mView = noView ? null : placeholder("OPPO Template", () -> mListener.onAdShow(this),
                    () -> mListener.onAdClick(this), () -> mListener.onAdClose(this));
            if (mView != null) {
                float density = mContext.getResources().getDisplayMetrics().density;
                mView.setLayoutParams(mSize == null
                        ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : new ViewGroup.LayoutParams((int) (mSize.widthInDp * density), (int) (mSize.heightInDp * density)));
            }
        }

        @Override
        public View getAdView() {
            return mView;
        }

        @Override
        public void render() {
            // This stub always reports a successful render, one main-looper post later, and never
            // calls onRenderFailed, whereas the OPPO SDK can report a failed render through
            // onRenderFailed.
            answer(() -> mListener.onRenderSuccess(this));
        }

        @Override
        public void destroy() {
            remove(mView);
        }
    }
}
