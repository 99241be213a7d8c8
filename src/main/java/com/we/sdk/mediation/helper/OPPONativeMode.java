/*
 * Integer codes for the native_mode server extra, read by OPPOHelper.getNativeMode.
 */
package com.we.sdk.mediation.helper;

public class OPPONativeMode {
    /**
     * 自渲染广告
     */
    public static final int NATIVE = 0;

    /**
     * 模板广告
     */
    public static final int TEMPLATE = 1;

    /**
     * 激励视频广告
     */
    public static final int REWARDED = 2;
}
