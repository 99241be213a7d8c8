package com.we.sdk.core.api.listener;

/**
 * Stand-in for the mediation host's ad error: a code and a message that adapters append to.
 */
public class AdError {
    private final int mCode;
    private String mMessage;

    private AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public static AdError INTERNAL_ERROR() {
        return new AdError(1, "Internal Error");
    }

    public static AdError NETWORK_ERROR() {
        return new AdError(2, "Network Error");
    }

    public static AdError NO_FILL() {
        return new AdError(3, "No Fill");
    }

    public static AdError TIMEOUT() {
        return new AdError(4, "Timeout");
    }

    public static AdError INVALID_REQUEST() {
        return new AdError(5, "Invalid Request");
    }

    public AdError appendError(String message) {
        mMessage += ": " + message;
        return this;
    }

    public AdError appendError(int code, String message) {
        return appendError("[" + code + "] " + message);
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return mCode + " " + mMessage;
    }
}
