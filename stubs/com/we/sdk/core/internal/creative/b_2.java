package com.we.sdk.core.internal.creative;

/**
 * Stand-in for the mediation host's creative orientation.
 */
public enum b_2 {
    PORTRAIT,
    LANDSCAPE,
    UNDEFINED
}
