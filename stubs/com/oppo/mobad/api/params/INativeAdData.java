package com.oppo.mobad.api.params;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the OPPO ad SDK's native ad data: the fields that the adapters read, and the
 * impression and click that they report to it.
 */
public interface INativeAdData {
    String getTitle();

    String getDesc();

    String getClickBnText();

    INativeAdFile getLogoFile();

    List<INativeAdFile> getIconFiles();

    List<INativeAdFile> getImgFiles();

    boolean isAdValid();

    void onAdShow(View view);

    void onAdClick(View view);
}
