package com.oppo.mobad.api.params;

import android.view.View;

/**
 * Stand-in for the OPPO ad SDK's template ad view.
 */
public interface INativeTempletAdView {
    View getAdView();

    void render();

    void destroy();
}
