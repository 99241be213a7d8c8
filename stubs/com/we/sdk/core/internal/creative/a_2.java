package com.we.sdk.core.internal.creative;

import java.util.UUID;

/**
 * Stand-in for the mediation host's device id: one random id, kept for the life of the process.
 */
public class a_2 {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static String a() {
        return DEVICE_ID;
    }
}
