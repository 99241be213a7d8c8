package com.oppo.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What the stand-in ads share: answers on the main looper, none after destroyAd(), and a plain
 * placeholder ad view.
 */
abstract class StandInAd {
    final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDestroyed;

    StandInAd(Context context) {
        mContext = context;
    }

    void answer(final Runnable answer) {
        mHandler.post(() -> {
            if (!mDestroyed) {
                answer.run();
            }
        });
    }

    public void destroyAd() {
        mDestroyed = true;
    }

    /**
     * A placeholder ad: it reports shown once it is attached to a window, a click on it, and a
     * close from its "关闭" button (its second child), after which it leaves its parent.
     */
    View placeholder(String text, final Runnable onShow, final Runnable onClick, final Runnable onClose) {
        final LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(mContext);
        label.setText(text);
        view.addView(label);
        Button close = new Button(mContext);
        close.setText("关闭");
        view.addView(close);
        view.setOnClickListener(v -> onClick.run());
        close.setOnClickListener(v -> {
            remove(view);
            onClose.run();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
