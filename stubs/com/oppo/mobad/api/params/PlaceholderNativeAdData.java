package com.oppo.mobad.api.params;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in native ad data: given texts and image URLs, always valid; it logs the impression and
 * click that it is told of.
 */
public class PlaceholderNativeAdData implements INativeAdData {
    private static final String TAG = "NativeAdData";

    private final String mTitle;
    private final String mDesc;
    private final String mClickBnText;
    private final String mLogoUrl;
    private final String mIconUrl;
    private final List<INativeAdFile> mImgFiles = new ArrayList<>();

    public PlaceholderNativeAdData(String title, String desc, String clickBnText, String logoUrl, String iconUrl, String... imgUrls) {
        mTitle = title;
        mDesc = desc;
        mClickBnText = clickBnText;
        mLogoUrl = logoUrl;
        mIconUrl = iconUrl;
        for (String url : imgUrls) {
            mImgFiles.add(file(url));
        }
    }

    private static INativeAdFile file(final String url) {
        return () -> url;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getDesc() {
        return mDesc;
    }

    @Override
    public String getClickBnText() {
        return mClickBnText;
    }

    @Override
    public INativeAdFile getLogoFile() {
        return mLogoUrl == null ? null : file(mLogoUrl);
    }

    @Override
    public List<INativeAdFile> getIconFiles() {
        return mIconUrl == null ? Collections.<INativeAdFile>emptyList() : Collections.singletonList(file(mIconUrl));
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        return mImgFiles;
    }

    @Override
    public boolean isAdValid() {
        return true;
    }

    @Override
    public void onAdShow(View view) {
        Log.d(TAG, "onAdShow " + mTitle);
    }

    @Override
    public void onAdClick(View view) {
        Log.d(TAG, "onAdClick " + mTitle);
    }
}
