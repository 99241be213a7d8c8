package com.we.sdk.core.internal.creative.a;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for the mediation host's location helper: the newest last known location of the
 * enabled providers, or null.
 */
public class a {
    public static Location a(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // the app may not read this provider
            }
        }
        return newest;
    }
}
