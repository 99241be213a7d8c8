package com.we.sdk.core.api.ad.feedlist;

/**
 * Stand-in for the mediation host's feed types, those the adapters report.
 */
public enum FeedType {
    UNKNOWN,
    GROUP_IMAGE
}
