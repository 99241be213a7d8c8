/*
 * Self-rendered OPPO native ad, used as the delegate that OPPONative creates in NATIVE mode. The
 * constructor starts the OPPO helper and creates a NativeAd whose listener keeps the first
 * returned INativeAdData. isReady, getFeedType and getAdView all read that one object, so they
 * depend on a successful load. getAdView fills the mediation layout and shows either a three-image
 * strip or a single media image. It then wires click and impression checks, which report to the
 * OPPO ad data before the mediation listener. destroy releases the NativeAd.
 */
package com.we.sdk.mediation.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oppo.mobad.api.ad.NativeAd;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;
import com.we.sdk.core.api.ad.feedlist.FeedType;
import com.we.sdk.core.api.ad.interaction.InteractionChecker;
import com.we.sdk.core.api.ad.interaction.SimpleImpressionListener;
import com.we.sdk.core.api.ad.nativead.layout.NativeAdLayout;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.listener.AdListener;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.api.utils.LogUtil;
import com.we.sdk.core.api.utils.ScreenUtil;
import com.we.sdk.core.custom.base.BaseNative;
import com.we.sdk.mediation.helper.OPPOHelper;

import java.util.List;

public class OPPOCustomNative extends BaseNative {
    private INativeAdListener mListener;
    private NativeAd mNativeAd;

    private Context mContext;
    private INativeAdData mAdData;

    public OPPOCustomNative(Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem, adListener);
        mContext = context;

        String appId = OPPOHelper.getAppId(lineItem.getServerExtras());
        OPPOHelper.init(context, appId);
        mListener = new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first ad in the list is kept, and any further entries are ignored.
                    mAdData = list.get(0);
                    getAdListener().onAdLoaded();
                } else {
                    getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("onAdSuccess But List Is Null or Empty"));
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                // The OPPO error code and message are both appended to the INTERNAL_ERROR.
                getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(nativeAdError.getCode(), nativeAdError.getMsg()));
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                // onAdError only logs. Nothing reaches the mediation listener from this callback.
                LogUtil.e(TAG, "onAdError: " + nativeAdError.toString());
            }
        };

        String posId = OPPOHelper.getPosId(lineItem.getServerExtras());
        mNativeAd = new NativeAd(context, posId, mListener);
    }

    @Override
    public void loadAd() {
        if (OPPOHelper.hasNecessaryPMSGranted(mContext)) {
            mNativeAd.loadAd();
        } else {
            // Permissions can only be requested through an Activity. With any other context the
            // load just fails with the permission error.
            if (mContext instanceof Activity) {
                OPPOHelper.checkAndRequestPermissions((Activity) mContext);
            }
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Required Permissions Is Not Granted"));
        }
    }

    @Override
    public boolean isReady() {
        // Ready needs stored ad data that the OPPO SDK also reports as valid through isAdValid.
        return mAdData != null && mAdData.isAdValid();
    }

    @Override
    public FeedType getFeedType() {
        // Uses the same rule as getAdView: exactly three images give GROUP_IMAGE, and any other
        // count (for example 1, 2 or 4) or a null list gives UNKNOWN.
        List<INativeAdFile> imgFiles = mAdData.getImgFiles();
        if (imgFiles != null && imgFiles.size() == 3) {
            return FeedType.GROUP_IMAGE;
        } else {
            return FeedType.UNKNOWN;
        }
    }

    @Override
    public View getAdView(final NativeAdLayout layout) {
        layout.setTitle(mAdData.getTitle());
        layout.setBody(mAdData.getDesc());
        layout.setCallToAction(mAdData.getClickBnText());
        INativeAdFile logo = mAdData.getLogoFile();
        if (logo != null) {
            // The OPPO logo file is placed in the layout's AdChoices slot.
            layout.setAdChoices(logo.getUrl());
        }

        List<INativeAdFile> iconFiles = mAdData.getIconFiles();
        // Only the first icon file is used. A null or empty list leaves the icon unset.
        INativeAdFile icon = (iconFiles == null || iconFiles.isEmpty()) ? null : iconFiles.get(0);
        if (icon != null) {
            layout.setIcon(icon.getUrl());
        }

        final List<INativeAdFile> imgFiles = mAdData.getImgFiles();
        if (imgFiles != null && !imgFiles.isEmpty()) {
            // three images are shown side by side as a group
            if (imgFiles.size() == 3) {
                setGroupImage(layout, imgFiles);
            } else {
                // For any count other than three, only the first image becomes the media.
                INativeAdFile image = imgFiles.get(0);
                layout.setMedia(image.getUrl());
            }
        }

        List<View> clickableViews = layout.getInteractiveViewList();
        Context context = layout.getRootLayout().getContext();
        InteractionChecker checker = new InteractionChecker(context);
        checker.checkClick(clickableViews, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click goes to the OPPO ad data with the clicked view, and then to the
                // mediation listener.
                mAdData.onAdClick(view);
                getAdListener().onAdClicked();
            }
        });

        checker.checkImpression(layout.getRootLayout(), new SimpleImpressionListener() {
            @Override
            public void onImpression() {
                // The impression is reported to OPPO with the root layout, and then to the
                // mediation listener as shown.
                mAdData.onAdShow(layout.getRootLayout());
                getAdListener().onAdShown();
            }
        });

        return layout.getRootLayout();
    }

    /**
     * Builds a horizontal row with a weight sum of 3. Each image gets weight 1, so three images
     * split the width into equal thirds, and the row replaces the layout's media view.
     */
    private void setGroupImage(NativeAdLayout layout, List<INativeAdFile> imgFiles) {
        Context context = layout.getRootLayout().getContext();
        LinearLayout imageLayout = new LinearLayout(context);
        imageLayout.setOrientation(LinearLayout.HORIZONTAL);
        imageLayout.setGravity(Gravity.CENTER);
        imageLayout.setWeightSum(3);

        for (int i = 0; i < imgFiles.size(); ++i) {
            ImageView imageView = generateImageView(context, imgFiles.get(i).getUrl());
            imageLayout.addView(imageView, generateLayoutParams(context, i));
        }

        layout.setMediaView(imageLayout);
    }

    private ImageView generateImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // NativeAdLayout.loadImage fills the ImageView from the URL, and FIT_CENTER keeps each
        // image's aspect ratio inside its third.
        NativeAdLayout.loadImage(url, imageView);
        return imageView;
    }

    /**
     * Margins of 4dp go only on inner edges: the right side of index 0, both sides of index 1, and
     * the left side of index 2. Each gap is therefore 4+4 = 8dp, the outer edges get none, and
     * indices above 2 get no margin. From API 17 the start and end margins are set too, so they
     * also hold in right-to-left layouts.
     */
    private LinearLayout.LayoutParams generateLayoutParams(Context context, int index) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1f;
        if (index == 0) {
            layoutParams.rightMargin = ScreenUtil.dip2px(context, 4);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginEnd(ScreenUtil.dip2px(context, 4));
            }
        } else if (index == 1) {
            layoutParams.leftMargin = ScreenUtil.dip2px(context, 4);
            layoutParams.rightMargin = ScreenUtil.dip2px(context, 4);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(ScreenUtil.dip2px(context, 4));
                layoutParams.setMarginEnd(ScreenUtil.dip2px(context, 4));
            }
        } else if (index == 2) {
            layoutParams.leftMargin = ScreenUtil.dip2px(context, 4);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(ScreenUtil.dip2px(context, 4));
            }
        }
        return layoutParams;
    }

    @Override
    public void destroy() {
        mNativeAd.destroyAd();
    }
}
