/*
 * Exercises the OPPO mediation helpers under Robolectric: SDK init that retries after a failure,
 * the permission check, parsing of server extras with their defaults, creative extras, error codes
 * and URL macro replacement. The OPPO SDK's init and load answers arrive through the main looper,
 * so the tests idle it between calls. NextLoad decides whether the next answer fails.
 */
package com.we.sdk.mediation.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.oppo.mobad.api.ad.NextLoad;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.internal.creative.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void sdkInitRunsUntilOneSucceeds() throws Exception {
        // mHasInit is static, so reflection resets it (with a null target, as the field is
        // static). The test then starts from an uninitialised helper, whatever ran before it.
        Field hasInit = OPPOHelper.class.getDeclaredField("mHasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, false);
        Context context = Robolectric.buildActivity(Activity.class).get();
        OPPOHelper.init(context, "");
        // MobAdManager.init reads initFailure and clears it on each call. So only the next init
        // that reaches it fails, with "down".
        NextLoad.initFailure = "down";
        OPPOHelper.init(context, "app");
        // MobAdManager posts its answer to the main looper. Idling here runs onFailed before the
        // next init call, so the helper has seen the failure by the time it is asked again.
        shadowOf(getMainLooper()).idle();
        OPPOHelper.init(context, "app");
        shadowOf(getMainLooper()).idle();
        OPPOHelper.init(context, "app");
        // Each init that reaches MobAdManager logs once under its tag. A count of two means the
        // failed and the successful "app" calls; the first call and the call after the success are
        // expected not to reach it.
        assertEquals(2, ShadowLog.getLogsForTag("MobAdManager").size());
        assertEquals("onFailed: down", ShadowLog.getLogsForTag("OPPOHelper").get(0).msg);
    }

    @Test
    public void permissionsAreRequestedOnlyWhileARequiredOneIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only one of the two permissions is granted, so the required set is still incomplete and
        // a request is expected.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(OPPOHelper.hasNecessaryPMSGranted(activity));
        assertTrue(OPPOHelper.checkAndRequestPermissions(activity));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions granted nothing is missing, so checkAndRequestPermissions is
        // expected to return false and request nothing.
        assertTrue(OPPOHelper.hasNecessaryPMSGranted(activity));
        assertFalse(OPPOHelper.checkAndRequestPermissions(activity));
    }

    @Test
    public void extrasAreParsedWithTheirDefaults() {
        Map<String, String> none = Collections.emptyMap();
        assertEquals(OPPONativeMode.NATIVE, OPPOHelper.getNativeMode(none));
        // The spaces around the 1 are expected to be ignored when the value is read as the
        // template mode.
        assertEquals(OPPONativeMode.TEMPLATE, OPPOHelper.getNativeMode(extras("native_mode", " 1 ")));
        // Missing keys are expected to fall back to their defaults: a width of 0 here, and the
        // PROTRAIT orientation below.
        assertEquals(0, OPPOHelper.getNativeTemplateWidth(none));
        assertEquals(320, OPPOHelper.getNativeTemplateHeight(extras("native_template_height", "320")));
        assertEquals(OPPOSplashOrientation.PROTRAIT, OPPOHelper.getOrientation(none));
        assertEquals("pos", OPPOHelper.getPosId(extras("pos_id", "pos")));
    }

    @Test
    public void creativeExtras() {
        // A JSON array is not an object, so it is expected to give null, the same as a missing
        // key.
        assertNull(CreativeHelper.getNativeJson(extras("native", "[1, 2]")));
        assertNull(CreativeHelper.getNativeJson(Collections.<String, String>emptyMap()));
        assertEquals(b_2.PORTRAIT, CreativeHelper.getInterstitialOrientation(extras("orientation", "1")));
        assertEquals(b_2.LANDSCAPE, CreativeHelper.getInterstitialOrientation(extras("orientation", "2")));
        // Only "1" and "2" map to an orientation; any other value, or no key at all, gives
        // UNDEFINED.
        assertEquals(b_2.UNDEFINED, CreativeHelper.getInterstitialOrientation(extras("orientation", "3")));
        assertEquals(b_2.UNDEFINED, CreativeHelper.getInterstitialOrientation(Collections.<String, String>emptyMap()));
    }

    @Test
    public void adErrorCodes() {
        AdError[] expected = {AdError.INTERNAL_ERROR(), AdError.NETWORK_ERROR(), AdError.NO_FILL(), AdError.TIMEOUT(), AdError.INTERNAL_ERROR()};
        // Codes 1 to 4 are expected to map in order to the internal, network, no-fill and timeout
        // errors, and 5 back to internal. For example, code 3 is checked against expected[2],
        // NO_FILL. The test compares codes, not instances, and the given reason must end the
        // message.
        for (int code = 1; code <= 5; code++) {
            AdError error = CreativeHelper.getAdError(code, "why");
            assertEquals(expected[code - 1].getCode(), error.getCode());
            assertTrue(error.getMessage().endsWith("why"));
        }
    }

    @Test
    public void macrosAreReplacedWithOrWithoutALocation() {
        Context context = Robolectric.buildActivity(Activity.class).get().getApplication();
        String url = "http://t/?lat=%%LATITUDE%%&lon=%%LONGITUDE%%&b=%%BUNDLE%%&ip=%%IPADDRESS%%";
        // With no location known, the latitude and longitude macros become empty and the bundle
        // macro becomes the package name. The IP macro is left as it is.
        assertEquals("http://t/?lat=&lon=&b=" + context.getPackageName() + "&ip=%%IPADDRESS%%", CreativeHelper.replaceMacro(context, url));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.5);
        location.setLongitude(121.25);
        // The shadow location manager now reports this GPS fix as the last known one. The same URL
        // therefore gets 31.5 and 121.25, as Double prints them.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        assertEquals("http://t/?lat=31.5&lon=121.25&b=" + context.getPackageName() + "&ip=%%IPADDRESS%%", CreativeHelper.replaceMacro(context, url));
        // A null URL is expected to come back as null rather than throw.
        assertNull(CreativeHelper.replaceMacro(context, null));
    }

    /**
     * Builds a mutable extras map with one entry for the parsing tests.
     */
    private static Map<String, String> extras(String key, String value) {
        Map<String, String> extras = new HashMap<>();
        extras.put(key, value);
        return extras;
    }
}
