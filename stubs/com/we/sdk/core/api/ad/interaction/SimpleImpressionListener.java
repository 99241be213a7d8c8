package com.we.sdk.core.api.ad.interaction;

/**
 * Stand-in for the mediation host's impression listener; override what you need.
 */
public class SimpleImpressionListener {
    public void onImpression() {
    }
}
