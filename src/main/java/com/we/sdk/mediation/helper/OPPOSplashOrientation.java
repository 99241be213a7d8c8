/*
 * Integer values for the orientation extra, defaulted by OPPOHelper.getOrientation.
 */
package com.we.sdk.mediation.helper;

public class OPPOSplashOrientation {
    public static final int PROTRAIT = 0;
    public static final int LANDSPACE = 1;
}
