package com.oppo.mobad.api.ad;

import com.oppo.mobad.api.params.INativeAdData;

import java.util.List;

/**
 * Stand-in control: what the stand-in OPPO SDK answers next. A caller (the example or a test) sets
 * it; the next init takes initFailure, the next load takes the rest and resets it all. By default
 * every answer succeeds with a placeholder ad.
 */
public final class NextLoad {
    /** The next init fails with this message. */
    public static String initFailure;
    /** The next load fails with this message. */
    public static String failure;
    /** The next banner or template load is ready without a view. */
    public static boolean noView;
    /** The next native load answers this list (it may be empty) instead of one placeholder. */
    public static List<INativeAdData> nativeData;
    /** The reward scene of the next rewarded-video load. */
    public static int rewardScene = 1;

    private NextLoad() {
    }

    static void reset() {
        failure = null;
        noView = false;
        nativeData = null;
        rewardScene = 1;
    }
}
