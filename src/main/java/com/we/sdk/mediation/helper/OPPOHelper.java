/*
 * Shared helpers for the mobad SDK adapters: one-time SDK initialization, runtime permission
 * checks and typed reads of a line item's server extras. OPPOBanner calls init before building its
 * BannerAd. Before loading, it checks hasNecessaryPMSGranted and calls checkAndRequestPermissions
 * when that check fails. The native-mode and orientation readers fall back to
 * OPPONativeMode.NATIVE and OPPOSplashOrientation.PROTRAIT when their key is blank, and template
 * sizes fall back to 0.
 */
package com.we.sdk.mediation.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.b;
import com.we.sdk.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * OPPO 内部帮助类
 */

public class OPPOHelper {

    private static final String TAG = "OPPOHelper";

    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_POS_ID = "pos_id";
    private static final String KEY_NATIVE_MODE = "native_mode";
    private static final String KEY_NATIVE_TEMPLATE_WIDTH = "native_template_width";
    private static final String KEY_NATIVE_TEMPLATE_HEIGHT = "native_template_height";
    private static final String KEY_ORIENTATION = "orientation";
    /**
     * Set only from the init success callback. Until that callback fires, or after a failed or
     * skipped init, later init calls start initialization again.
     */
    private static boolean mHasInit = false;

    /**
     * 6.0版本后需要自己请求危险权限
     * 必要权限：READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE
     * 可选权限：WRITE_CALENDAR、ACCESS_FINE_LOCATION（仅在缺少必要权限时一并请求）
     *
     * @return 是否发起了权限请求
     */
    public static boolean checkAndRequestPermissions(Activity activity) {
        // Runtime permissions exist from API 23, the first level above LOLLIPOP_MR1; earlier
        // devices get no prompt and a false result.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<String> requiredPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requiredPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            List<String> optionalPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                optionalPermissions.add(Manifest.permission.WRITE_CALENDAR);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                optionalPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // Optional permissions are requested only together with a missing required one.
            // Example: phone state granted, storage and calendar denied gives one request for
            // WRITE_EXTERNAL_STORAGE and WRITE_CALENDAR with code 100, and returns true. If both
            // required permissions are granted, nothing is requested even when calendar is denied.
            if (requiredPermissions.size() == 0) {
                return false;
            } else {
                requiredPermissions.addAll(optionalPermissions);
                String[] permissions = new String[requiredPermissions.size()];
                requiredPermissions.toArray(permissions);
                ActivityCompat.requestPermissions(activity, permissions, 100);
                return true;
            }
        }
        return false;
    }

    /**
     * 检查必要权限是否开启
     *
     * @return 是否拥有权限
     */
    public static boolean hasNecessaryPMSGranted(Context context) {
        // Both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE must be granted; the optional
        // permissions play no part here.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取AppId
     *
     * @return AppId
     */
    public static String getAppId(Map<String, String> params) {
        String appId = params.get(KEY_APP_ID);
        LogUtil.d(TAG, "app_id: " + appId);
        return appId;
    }

    public static String getPosId(Map<String, String> params) {
        String posId = params.get(KEY_POS_ID);
        LogUtil.d(TAG, "pos_id: " + posId);
        return posId;
    }

    public static int getNativeMode(Map<String, String> params) {
        String nativeMode = params.get(KEY_NATIVE_MODE);
        // A missing or whitespace-only value falls back to OPPONativeMode.NATIVE. Otherwise the
        // trimmed text is parsed, so " 1 " yields TEMPLATE, and non-numeric text throws
        // NumberFormatException.
        String key = nativeMode == null ? "" : nativeMode;
        key = key.trim();
        int mode = TextUtils.isEmpty(key) ? OPPONativeMode.NATIVE : Integer.parseInt(key);
        LogUtil.d(TAG, "native_mode: " + mode);
        return mode;
    }

    /**
     * Unlike getNativeMode the value is not trimmed, so "320" gives 320 but " 320" throws
     * NumberFormatException; a missing or empty value gives 0. getNativeTemplateHeight reads its
     * key the same way.
     */
    public static int getNativeTemplateWidth(Map<String, String> params) {
        String width = params.get(KEY_NATIVE_TEMPLATE_WIDTH);
        LogUtil.d(TAG, "native_template_width: " + width);
        return TextUtils.isEmpty(width) ? 0 : Integer.valueOf(width);
    }

    public static int getNativeTemplateHeight(Map<String, String> params) {
        String height = params.get(KEY_NATIVE_TEMPLATE_HEIGHT);
        LogUtil.d(TAG, "native_template_height: " + height);
        return TextUtils.isEmpty(height) ? 0 : Integer.valueOf(height);
    }

    public static int getOrientation(Map<String, String> params) {
        String orientation = params.get(KEY_ORIENTATION);
        LogUtil.d(TAG, "orientation: " + orientation);
        // A blank value falls back to PROTRAIT (0); "1" yields LANDSPACE, and any other integer is
        // returned as is.
        return TextUtils.isEmpty(orientation) ? OPPOSplashOrientation.PROTRAIT : Integer.valueOf(orientation);
    }

    public static synchronized void init(Context context, String appId) {
        if (mHasInit) {
            return;
        }
        // An empty app id skips setup without marking it done, so a later call with a valid id can
        // still initialize. The application context is passed, so no Activity reference is handed
        // to the SDK.
        if (!TextUtils.isEmpty(appId)) {
            InitParams params = new InitParams.Builder()
                    .setDebug(false)
                    .build();
            MobAdManager.getInstance().init(context.getApplicationContext(), appId, params, new b() {
                @Override
                public void onSuccess() {
                    mHasInit = true;
                }

                @Override
                public void onFailed(String s) {
                    LogUtil.d(TAG, "onFailed: " + s);
                }
            });
        }
    }

}
