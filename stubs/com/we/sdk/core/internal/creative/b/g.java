package com.we.sdk.core.internal.creative.b;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.EnumSet;

/**
 * Stand-in for the mediation host's URL handler: opens a web URL in the browser, or any other
 * scheme as a deep link, if that action is allowed, and tells its listener how it went.
 */
public class g {
    public static final EnumSet<f> a = EnumSet.allOf(f.class);

    private final EnumSet<f> mActions;
    private final b mListener;

    private g(EnumSet<f> actions, b listener) {
        mActions = actions;
        mListener = listener;
    }

    public void a(Context context, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        f action = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) ? f.OPEN_BROWSER : f.FOLLOW_DEEP_LINK;
        if (scheme != null && mActions.contains(action)) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                mListener.urlHandlingSucceeded(url, action);
                return;
            } catch (ActivityNotFoundException e) {
                // falls through to the failure
            }
        }
        mListener.urlHandlingFailed(url, action);
    }

    public interface b {
        void urlHandlingSucceeded(@NonNull String url, @NonNull f urlAction);

        void urlHandlingFailed(@NonNull String url, @NonNull f lastFailedUrlAction);
    }

    public static class a {
        private EnumSet<f> mActions = EnumSet.noneOf(f.class);
        private b mListener;

        public a a(EnumSet<f> actions) {
            mActions = EnumSet.copyOf(actions);
            return this;
        }

        public a a(b listener) {
            mListener = listener;
            return this;
        }

        public g a() {
            return new g(mActions, mListener);
        }
    }
}
