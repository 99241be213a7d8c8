package com.oppo.mobad.api.params;

/**
 * Stand-in for the OPPO ad SDK's native error.
 */
public class NativeAdError {
    private final int mCode;
    private final String mMsg;

    public NativeAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public String toString() {
        return mCode + " " + mMsg;
    }
}
