package com.oppo.mobad.api.params;

/**
 * Stand-in for the OPPO ad SDK's native file (an image).
 */
public interface INativeAdFile {
    String getUrl();
}
