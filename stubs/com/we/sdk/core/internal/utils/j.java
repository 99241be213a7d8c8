package com.we.sdk.core.internal.utils;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Stand-in for the mediation host's device helpers: the default web user agent.
 */
public class j {
    public static String b(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
