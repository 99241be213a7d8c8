/*
 * Static helpers that read creative fields from a server parameter map, expand URL macros and turn
 * numeric error codes into AdError values. Banner and interstitial getters share the "html" and
 * "imp_track" keys, and interstitial and rewarded video share "vast", so one map entry serves
 * whichever format reads it. The string getters log the raw value and return null when the key is
 * absent. getNativeJson also returns null when parsing throws, and getInterstitialOrientation
 * falls back to UNDEFINED.
 */
package com.we.sdk.mediation.helper;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.utils.LogUtil;
import com.we.sdk.core.internal.creative.a.a;
import com.we.sdk.core.internal.creative.a_2;
import com.we.sdk.core.internal.creative.b_2;
import com.we.sdk.core.internal.utils.j;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * 创意解析帮助类
 */

public class CreativeHelper {

    private static final String TAG = "MaterialHelper";

    //Macro
    private static final String MACRO_DEVICE_ID = "%eudid!";           //设备id
    private static final String MACRO_APPID = "%%APPID%%";             //应用Id
    private static final String MACRO_LINEITEM_ID = "%%LINEITEMID%%";  //lineitem id
    private static final String MACRO_ADUNIT_ID = "%%ADUNITID%%";      //adunit id
    private static final String MACRO_BUNDLE = "%%BUNDLE%%";           //应用包名
    private static final String MACRO_LATITUDE = "%%LATITUDE%%";       //地理位置纬度
    private static final String MACRO_LONGITUDE = "%%LONGITUDE%%";     //地理位置经度
    private static final String MACRO_IPADDRESS = "%%IPADDRESS%%";     //IP地址
    private static final String MACRO_USER_AGENT = "%%USERAGENT%%";    //用户ua


    //Native
    private static final String KEY_NATIVE = "native";

    //Banner
    private static final String KEY_BANNER_HTML = "html";
    private static final String KEY_BANNER_IMP_TRACK = "imp_track";

    //Interstitial
    private static final String KEY_INTERSTITIAL_HTML = "html";
    private static final String KEY_INTERSTITIAL_IMP_TRACK = "imp_track";
    private static final String KEY_INTERSTITIAL_VAST = "vast";
    private static final String KEY_INTERSTITIAL_ORIENTATION = "orientation";

    //RewardedVideo
    private static final String KEY_REWARDEDVIDEO_VAST = "vast";


    public static String getBannerHtml(Map<String, String> params) {
        String html = params.get(KEY_BANNER_HTML);
        LogUtil.d(TAG, "Banner Html: " + html);
        return html;
    }

    public static String getBannerImpTrack(Map<String, String> params) {
        String impTrack = params.get(KEY_BANNER_IMP_TRACK);
        LogUtil.d(TAG, "Banner ImpTrack: " + impTrack);
        return impTrack;
    }

    public static String getInterstitialHtml(Map<String, String> params) {
        String html = params.get(KEY_INTERSTITIAL_HTML);
        LogUtil.d(TAG, "Interstitial Html: " + html);
        return html;
    }

    public static String getInterstitialVast(Map<String, String> params) {
        String vast = params.get(KEY_INTERSTITIAL_VAST);
        LogUtil.d(TAG, "Interstitial Vast: " + vast);
        return vast;
    }

    public static String getInterstitialImpTrack(Map<String, String> params) {
        String impTrack = params.get(KEY_INTERSTITIAL_IMP_TRACK);
        LogUtil.d(TAG, "Interstitial ImpTrack: " + impTrack);
        return impTrack;
    }

    /**
     * Maps "1" to PORTRAIT and "2" to LANDSCAPE; any other integer such as "0", a missing key or
     * an empty string yields UNDEFINED. Non-numeric text throws NumberFormatException from
     * Integer.valueOf, which is not caught here.
     */
    public static b_2 getInterstitialOrientation(Map<String, String> params) {
        String orientation = params.get(KEY_INTERSTITIAL_ORIENTATION);
        if (!TextUtils.isEmpty(orientation)) {
            switch (Integer.valueOf(orientation)) {
                case 1:
                    return b_2.PORTRAIT;

                case 2:
                    return b_2.LANDSCAPE;

                default:
                    return b_2.UNDEFINED;
            }
        } else {
            return b_2.UNDEFINED;
        }

    }

    public static JSONObject getNativeJson(Map<String, String> params) {
        String nativeJson = params.get(KEY_NATIVE);
        LogUtil.d(TAG, "Native Json: " + nativeJson);
        // Any exception or error raised while building the object is printed and turns into a null
        // result, so callers must null-check the return value.
        try {
            return new JSONObject(nativeJson);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getRewardedVideoVast(Map<String, String> params) {
        String vast = params.get(KEY_REWARDEDVIDEO_VAST);
        LogUtil.d(TAG, "RewardedVideo Vast: " + vast);
        return vast;
    }

    /**
     * A null or empty url is returned unchanged; otherwise the bundle, device id,
     * latitude/longitude and user agent macros are substituted. replaceAll swaps every occurrence,
     * so in "x?b=%%BUNDLE%%&c=%%BUNDLE%%" both places get the package name.
     */
    public static String replaceMacro(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(MACRO_BUNDLE)) {
                url = url.replaceAll(MACRO_BUNDLE, context.getPackageName());
            }

            if (url.contains(MACRO_DEVICE_ID)) {
                url = url.replaceAll(MACRO_DEVICE_ID, a_2.a());
            }

            // The location is looked up once for both coordinates. When a.a returns null, both
            // macros become empty strings instead of staying in the url.
            if (url.contains(MACRO_LATITUDE) || url.contains(MACRO_LONGITUDE)) {
                Location location = a.a(context);
                String latitude = "";
                String longitude = "";
                if (location != null) {
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                }
                if (url.contains(MACRO_LATITUDE)) {
                    url = url.replaceAll(MACRO_LATITUDE, latitude);
                }

                if (url.contains(MACRO_LONGITUDE)) {
                    url = url.replaceAll(MACRO_LONGITUDE, longitude);
                }
            }

            if (url.contains(MACRO_USER_AGENT)) {
                // The user agent is URL-encoded so the substituted text can sit inside a query
                // string.
                url = url.replaceAll(MACRO_USER_AGENT, URLEncoder.encode(j.b(context)));
            }
        }
        return url;
    }

    /**
     * Codes 1 to 4 select internal, network, no-fill and timeout errors, and any other code also
     * yields INTERNAL_ERROR. The description is appended in every case, so getAdError(3, "no ad")
     * gives a NO_FILL error carrying "no ad".
     */
    public static AdError getAdError(int code, String des) {
        AdError adError;
        switch (code) {
            case 1:
                adError = AdError.INTERNAL_ERROR();
                break;

            case 2:
                adError = AdError.NETWORK_ERROR();
                break;

            case 3:
                adError = AdError.NO_FILL();
                break;

            case 4:
                adError = AdError.TIMEOUT();
                break;

            default:
                adError = AdError.INTERNAL_ERROR();
                break;

        }

        return adError.appendError(des);
    }

}
