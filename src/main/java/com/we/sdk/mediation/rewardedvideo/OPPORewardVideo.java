/*
 * Adapts a rewarded video ad from the imported OPPO ad library to the CustomRewardedVideo
 * contract. The constructor initialises OPPOHelper with the app id from the line item's server
 * extras, builds a listener that forwards library events to getAdListener(), and creates the
 * RewardVideoAd with the position id. show() reads the tip text that onAdSuccess chose during
 * loading, and destroy() releases the library ad.
 */
package com.we.sdk.mediation.rewardedvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.api.utils.LogUtil;
import com.we.sdk.core.custom.CustomRewardedVideo;
import com.we.sdk.mediation.helper.OPPOHelper;

public class OPPORewardVideo extends CustomRewardedVideo {
    /**
     * Tip texts picked by reward scene in onAdSuccess for the playback confirm dialog;
     * REWARD_TOAST_TEXT is the message of the dialog raised in onReward.
     */
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成后可以获取奖励";
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成后可以获取奖励";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开后可以获取奖励";
    private static final String REWARD_TOAST_TEXT = "完成任务，恭喜成功获取奖励";

    private Context mContext;
    private RewardVideoAd mRewardVideoAd;
    /**
     * Written only in onAdSuccess and read by show(); stays null until a load succeeds with scene
     * 1, 2 or 3.
     */
    private String mRewardTips;

    public OPPORewardVideo(Context context, final ILineItem lineItem) {
        super(context, lineItem);

        mContext = context;

        OPPOHelper.init(context, OPPOHelper.getAppId(lineItem.getServerExtras()));

        IRewardVideoAdListener listener = new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                // Scene 1 selects the play-complete tip, 2 the install-complete tip and 3 the
                // launch-app tip; any other value leaves mRewardTips unchanged, yet onAdLoaded is
                // still reported.
                int rewardScene = mRewardVideoAd.getRewardScene();
                switch (rewardScene) {
                    case 1:
                        mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
                        break;
                    case 2:
                        mRewardTips = REWARD_SCENE_INSTALL_COMPLETE_TIPS;
                        break;
                    case 3:
                        mRewardTips = REWARD_SCENE_LAUNCH_APP_TIPS;
                        break;
                }

                getAdListener().onAdLoaded();
            }

            @Override
            public void onAdFailed(String msg) {
                getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(msg));
            }

            @Override
            public void onAdClick(long l) {
                getAdListener().onAdClicked();
            }

            @Override
            public void onVideoPlayStart() {
                // Start of playback is reported as both shown and video started, in that order.
                getAdListener().onAdShown();
                getAdListener().onVideoStarted();
            }

            @Override
            public void onVideoPlayComplete() {
                getAdListener().onVideoCompleted();
            }

            @Override
            public void onVideoPlayError(String msg) {
                // Playback errors are only logged, with an INTERNAL_ERROR built from msg; no
                // listener callback is made.
                LogUtil.e("IRewardVideoAdListener", "onVideoPlayError: " + AdError.INTERNAL_ERROR().appendError(msg));
            }

            @Override
            public void onVideoPlayClose(long l) {
                LogUtil.d("IRewardVideoAdListener", "onVideoPlayClose");
                getAdListener().onAdClosed();
            }

            @Override
            public void onLandingPageOpen() {
                LogUtil.d("IRewardVideoAdListener", "onLandingPageOpen");
            }

            @Override
            public void onLandingPageClose() {
                LogUtil.d("IRewardVideoAdListener", "onLandingPageClose");

                // Closing the landing page reports onAdClosed, just as closing the video does.
                getAdListener().onAdClosed();
            }

            @Override
            public void onReward(Object... args) {
                // The dialog is not cancelable, so only its button dismisses it; onRewarded(null)
                // is sent right after show() without waiting for that button.
                new AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setTitle("获取奖励提示")
                        .setMessage(REWARD_TOAST_TEXT)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                getAdListener().onRewarded(null);
            }
        };

        mRewardVideoAd = new RewardVideoAd(context, OPPOHelper.getPosId(lineItem.getServerExtras()), listener);
    }


    @Override
    protected void loadAd() {
        if (OPPOHelper.hasNecessaryPMSGranted(mContext)) {
            // The outcome arrives later through onAdSuccess or onAdFailed.
            mRewardVideoAd.loadAd();
        } else {

            // Permissions can only be requested from an Activity, so other contexts skip the
            // request; either way the load fails at once with INVALID_REQUEST and is not retried
            // here.
            if (mContext instanceof Activity) {
                OPPOHelper.checkAndRequestPermissions((Activity) mContext);
            }

            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Required Permissions Is Not Granted"));
        }
    }

    @Override
    protected boolean isReady() {
        return mRewardVideoAd.isReady();
    }

    @Override
    protected void show() {
        // The dialog is not cancelable, so the user must press a button: only the positive one
        // calls showAd(), while the negative one just dismisses without playing.
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle("获取奖励提示")
                .setMessage(mRewardTips)
                .setPositiveButton("播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mRewardVideoAd.showAd();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void destroy() {
        mRewardVideoAd.destroyAd();
    }
}
