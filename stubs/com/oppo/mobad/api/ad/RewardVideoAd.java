package com.oppo.mobad.api.ad;

import android.app.Dialog;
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
    private Dialog mDialog;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(context);
        mListener = listener;
    }

    public void loadAd() {
        final String failure = NextLoad.failure;
        final int rewardScene = NextLoad.rewardScene;
        NextLoad.reset();
        answer(() -> {
            if (failure != null) {
                mListener.onAdFailed(failure);
                return;
            }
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
        mDialog = new Dialog(mContext);
        mDialog.setContentView(placeholder("OPPO Video", () -> {
            mListener.onVideoPlayStart();
            mListener.onVideoPlayComplete();
            mListener.onReward();
        }, () -> mListener.onAdClick(0), () -> {
            mDialog.dismiss();
            mListener.onVideoPlayClose(0);
        }));
        mDialog.show();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
