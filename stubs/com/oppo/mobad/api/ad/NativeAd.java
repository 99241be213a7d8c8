package com.oppo.mobad.api.ad;

import android.content.Context;

import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.NativeAdError;
import com.oppo.mobad.api.params.PlaceholderNativeAdData;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the OPPO ad SDK's self-rendered native (an ad service that can't be had): a load
 * answers one placeholder ad data, or as NextLoad says. The placeholder's pictures lie on a host
 * that never resolves, as the stand-in has no server.
 */
public class NativeAd extends StandInAd {
    private final INativeAdListener mListener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(context);
        mListener = listener;
    }

    public void loadAd() {
        final List<INativeAdData> data = NextLoad.nativeData != null ? NextLoad.nativeData
                : Collections.<INativeAdData>singletonList(new PlaceholderNativeAdData("OPPO 原生广告", "原生广告的描述", "查看详情",
                "https://placeholder.invalid/logo.png", "https://placeholder.invalid/icon.png", "https://placeholder.invalid/image.png"));
        answerLoad(failure -> mListener.onAdFailed(new NativeAdError(1, failure)), () -> mListener.onAdSuccess(data));
    }
}
