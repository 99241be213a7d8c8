package com.oppo.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.oppo.mobad.api.ad.NextLoad;
import com.oppo.mobad.api.listener.b;

/**
 * Stand-in for the OPPO ad SDK's manager (an ad service that can't be had): init answers on the
 * main looper, with success unless NextLoad.initFailure is set.
 */
public class MobAdManager {
    private static final String TAG = "MobAdManager";
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, final b listener) {
        Log.d(TAG, "init " + appId);
        final String failure = NextLoad.initFailure;
        NextLoad.initFailure = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) {
                listener.onSuccess();
            } else {
                listener.onFailed(failure);
            }
        });
    }
}
