package com.we.sdk.core.internal.creative;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.we.sdk.core.internal.utils.j;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the mediation host's tracker: fires a GET at a tracking URL off the main thread.
 */
public class d {
    private static final String TAG = "Tracker";

    public static void a(Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String userAgent = j.b(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty("User-Agent", userAgent);
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    Log.d(TAG, url + " -> " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, url + ": " + e);
                }
            }
        }).start();
    }
}
