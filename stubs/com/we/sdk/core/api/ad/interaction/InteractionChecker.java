package com.we.sdk.core.api.ad.interaction;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

/**
 * Stand-in for the mediation host's interaction checker: an impression once the view shows on
 * screen, and clicks on the given views.
 */
public class InteractionChecker {

    public InteractionChecker(Context context) {
    }

    public void checkImpression(final View view, final SimpleImpressionListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    listener.onImpression();
                }
            }
        });
    }

    public void checkClick(View root, List<View> views, View.OnClickListener listener) {
        checkClick(views, listener);
    }

    public void checkClick(List<View> views, View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
