/*
 * Serves a native ad whose whole content arrives as JSON in the line item's server extras, so
 * loading makes no network request and only reports whether that JSON was present. The nested
 * NativeData parses the JSON into string fields. getAdView copies those fields into the layout and
 * then attaches impression and click checks. An impression reports shown and fires the impression
 * tracking URL after macro replacement. A click passes the macro-replaced click URL through a g
 * resolution chain and reports clicked. mData is the state shared by every step, so getAdView
 * needs a successful load first.
 */
package com.we.sdk.mediation.nativead;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.we.sdk.core.api.ad.interaction.InteractionChecker;
import com.we.sdk.core.api.ad.interaction.SimpleImpressionListener;
import com.we.sdk.core.api.ad.nativead.layout.NativeAdLayout;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.api.utils.LogUtil;
import com.we.sdk.core.custom.CustomNative;
import com.we.sdk.core.internal.creative.b.f;
import com.we.sdk.core.internal.creative.b.g;
import com.we.sdk.core.internal.creative.d;
import com.we.sdk.mediation.helper.CreativeHelper;

import org.json.JSONObject;

public class CreativeNative extends CustomNative {
    private Context mContext;
    private NativeData mData;

    public CreativeNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;

        // getNativeJson can return null. In that case mData stays null, loadAd reports "Material
        // Native Json Is Null", and isReady stays false.
        JSONObject json = CreativeHelper.getNativeJson(lineItem.getServerExtras());

        if (json != null) {
            mData = NativeData.fromJson(json);
        }
    }

    @Override
    protected void loadAd() {
        // The load completes synchronously inside loadAd, because the content was already parsed
        // in the constructor.
        if (mData != null) {
            getAdListener().onAdLoaded();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("Material Native Json Is Null"));
        }
    }

    @Override
    public boolean isReady() {
        return mData != null;
    }

    /**
     * Reads mData directly, so this depends on the ad being ready, that is, on the JSON having
     * been parsed.
     */
    @Override
    protected View getAdView(NativeAdLayout root) {
        root.setTitle(mData.getTitle());
        root.setBody(mData.getDesc());
        root.setCallToAction(mData.getCallToAction());
        root.setIcon(mData.getIconUrl());
        root.setMedia(mData.getImageUrl());
        root.setRating(mData.getRating());
        root.setAdvertiser(mData.getAdvertiser());

        // The checker is created from the root layout's own context, while tracking uses mContext
        // from the constructor.
        final InteractionChecker checker = new InteractionChecker(root.getRootLayout().getContext());
        checker.checkImpression(root.getRootLayout(), new SimpleImpressionListener() {
            @Override
            public void onImpression() {
                // Shown is reported first. The impression URL then has its macros replaced through
                // CreativeHelper and is handed to d.a.
                getAdListener().onAdShown();
                String srcUrl = mData.getImpTrackUrl();
                LogUtil.d(TAG, "impTrackUrl: " + srcUrl);
                String finalUrl = CreativeHelper.replaceMacro(mContext, srcUrl);
                LogUtil.d(TAG, "replace Macros: " + finalUrl);
                d.a(mContext, finalUrl);
            }
        });

        checker.checkClick(root.getRootLayout(), root.getInteractiveViewList(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String srcUrl = mData.getClickTrackUrl();
                LogUtil.d(TAG, "clickTrackUrl: " + srcUrl);
                String finalUrl = CreativeHelper.replaceMacro(mContext, srcUrl);
                LogUtil.d(TAG, "replace Macros: " + finalUrl);
                // The success callback only logs and the failure callback is empty, so the
                // resolution outcome never changes what the listener receives: onAdClicked follows
                // urlResolution.a in every case.
                g urlResolution = new g.a()
                        .a(g.a)
                        .a(new g.b() {
                            @Override
                            public void urlHandlingSucceeded(@NonNull String url, @NonNull f urlAction) {
                                LogUtil.d(TAG, "handle click success");
                            }

                            @Override
                            public void urlHandlingFailed(@NonNull String url, @NonNull f lastFailedUrlAction) {

                            }
                        })
                        .a();
                urlResolution.a(mContext, finalUrl);
                getAdListener().onAdClicked();
            }
        });

        return root.getRootLayout();
    }

    @Override
    protected void destroy() {

    }

    /**
     * Flat holder for the creative's fields. Because it uses JSONObject.optString, a missing key
     * gives an empty string, not null.
     */
    private static class NativeData {
        private static final String KEY_TITLE = "title";
        private static final String KEY_DESC = "desc";
        private static final String KEY_CTA = "cta";
        private static final String KEY_IMAGE = "image";
        private static final String KEY_ICON = "icon";
        private static final String KEY_RATING = "rating";
        private static final String KEY_ADVERTISER = "advertiser";
        private static final String KEY_IMP_TRACK = "imp_track";
        private static final String KEY_CLICK_TRACK = "click_track";

        private String mTitle;
        private String mDesc;
        private String mCallToAction;
        private String mImageUrl;
        private String mIconUrl;
        private String mRating;
        private String mAdvertiser;
        private String mImpTrackUrl;
        private String mClickTrackUrl;

        /**
         * Every key is read with optString. For example, {"title":"A","rating":"4.5"} gives the
         * title "A", the rating text "4.5", and empty strings for desc, cta, image, icon,
         * advertiser and both tracking URLs.
         */
        public static NativeData fromJson(JSONObject jsonObject) {
            NativeData data = new NativeData();
            data.mTitle = jsonObject.optString(KEY_TITLE);
            data.mDesc = jsonObject.optString(KEY_DESC);
            data.mCallToAction = jsonObject.optString(KEY_CTA);
            data.mImageUrl = jsonObject.optString(KEY_IMAGE);
            data.mIconUrl = jsonObject.optString(KEY_ICON);
            data.mRating = jsonObject.optString(KEY_RATING);
            data.mAdvertiser = jsonObject.optString(KEY_ADVERTISER);
            data.mImpTrackUrl = jsonObject.optString(KEY_IMP_TRACK);
            data.mClickTrackUrl = jsonObject.optString(KEY_CLICK_TRACK);
            return data;
        }

        String getTitle() {
            return mTitle;
        }

        String getDesc() {
            return mDesc;
        }

        String getCallToAction() {
            return mCallToAction;
        }

        String getImageUrl() {
            return mImageUrl;
        }

        String getIconUrl() {
            return mIconUrl;
        }

        /**
         * The rating is stored as text and parsed on demand. An empty string gives 0, and " 4.5 "
         * is trimmed and returns 4.5.
         */
        double getRating() {
            if (!TextUtils.isEmpty(mRating))
                return Double.valueOf(mRating.trim());
            return 0;
        }

        String getAdvertiser() {
            return mAdvertiser;
        }

        String getImpTrackUrl() {
            return mImpTrackUrl;
        }

        String getClickTrackUrl() {
            return mClickTrackUrl;
        }
    }
}
