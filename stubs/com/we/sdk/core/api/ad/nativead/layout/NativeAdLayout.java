package com.we.sdk.core.api.ad.nativead.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the mediation host's native layout: a plain vertical root with the views that its
 * setters fill.
 */
public class NativeAdLayout {
    private static final String TAG = "NativeAdLayout";

    private final LinearLayout mRoot;
    private final TextView mTitle;
    private final TextView mBody;
    private final Button mCallToAction;
    private final TextView mAdvertiser;
    private final RatingBar mRating;
    private final ImageView mIcon;
    private final ImageView mAdChoices;
    private final FrameLayout mMedia;

    public NativeAdLayout(Context context) {
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mAdChoices = new ImageView(context);
        mIcon = new ImageView(context);
        mTitle = new TextView(context);
        mAdvertiser = new TextView(context);
        mRating = new RatingBar(context);
        mBody = new TextView(context);
        mMedia = new FrameLayout(context);
        mCallToAction = new Button(context);
        for (View view : new View[]{mAdChoices, mIcon, mTitle, mAdvertiser, mRating, mBody, mMedia, mCallToAction}) {
            mRoot.addView(view);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setBody(String body) {
        mBody.setText(body);
    }

    public void setCallToAction(String callToAction) {
        mCallToAction.setText(callToAction);
    }

    public void setAdvertiser(String advertiser) {
        mAdvertiser.setText(advertiser);
    }

    public void setRating(double rating) {
        mRating.setRating((float) rating);
    }

    public void setIcon(String url) {
        loadImage(url, mIcon);
    }

    public void setAdChoices(String url) {
        loadImage(url, mAdChoices);
    }

    public void setMedia(String url) {
        ImageView image = new ImageView(mRoot.getContext());
        loadImage(url, image);
        setMediaView(image);
    }

    public void setMediaView(View view) {
        mMedia.removeAllViews();
        mMedia.addView(view);
    }

    public LinearLayout getRootLayout() {
        return mRoot;
    }

    public List<View> getInteractiveViewList() {
        return Arrays.<View>asList(mTitle, mBody, mCallToAction, mIcon, mMedia);
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public TextView getBodyView() {
        return mBody;
    }

    public Button getCallToActionView() {
        return mCallToAction;
    }

    public FrameLayout getMediaLayout() {
        return mMedia;
    }

    /**
     * Fetches the picture off the main thread and shows it once decoded.
     */
    public static void loadImage(final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    final Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "loadImage " + url + ": " + e);
                }
            }
        }).start();
    }
}
