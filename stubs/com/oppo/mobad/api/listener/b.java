package com.oppo.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK's init listener.
 */
public interface b {
    void onSuccess();

    void onFailed(String msg);
}
