package com.we.sdk.core.internal.creative.b;

/**
 * Stand-in for the mediation host's URL actions.
 */
public enum f {
    OPEN_BROWSER,
    FOLLOW_DEEP_LINK
}
