package com.oppo.mobad.api.ad;

import android.content.Context;

import com.oppo.mobad.api.listener.IRewardVideoAdListener;

/**
 * Stand-in for the OPPO ad SDK's rewarded video (an ad service that can't be had): a load answers
 * with the reward scene from NextLoad; showAd() plays a placeholder "video" in a dialog that ends
 * as soon as it starts and earns the reward.
 */
public class RewardVideoAd extends StandInAd {
    private final IRewardVideoAdListener mListener;
    private boolean mReady;
    private int mRewardScene;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(context);
        mListener = listener;
    }

    public void loadAd() {
        final int rewardScene = NextLoad.rewardScene;
        answerLoad(mListener::onAdFailed, () -> {
            mRewardScene = rewardScene;
            mReady = true;
            mListener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public int getRewardScene() {
        return mRewardScene;
    }

    public void showAd() {
        mReady = false;
        showDialog(placeholder("OPPO Video", () -> {
            mListener.onVideoPlayStart();
            mListener.onVideoPlayComplete();
            mListener.onReward();
        }, () -> mListener.onAdClick(0), () -> {
            dismissDialog();
            mListener.onVideoPlayClose(0);
        }));
    }
}
