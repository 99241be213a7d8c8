package com.we.sdk.core.api.model;

import java.util.Map;

/**
 * Stand-in for the mediation host's line item: the host hands it to each adapter it builds.
 */
public interface ILineItem {
    Map<String, String> getServerExtras();
}
