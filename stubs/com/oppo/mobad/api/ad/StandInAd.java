package com.oppo.mobad.api.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * What the stand-in ads share: answers on the main looper, none after destroyAd(), a plain
 * placeholder ad view and a dialog to show it in.
 */
abstract class StandInAd {
    final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDestroyed;
    private Dialog mDialog;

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

    /**
     * Answers a load as NextLoad says, failed with its message or loaded, and resets NextLoad; a
     * caller reads any other setting first.
     */
    void answerLoad(final Consumer<String> failed, final Runnable loaded) {
        final String failure = NextLoad.failure;
        NextLoad.reset();
        answer(() -> {
            if (failure != null) {
                failed.accept(failure);
            } else {
                loaded.run();
            }
        });
    }

    void showDialog(View content) {
        mDialog = new Dialog(mContext);
        mDialog.setContentView(content);
        mDialog.show();
    }

    void dismissDialog() {
        mDialog.dismiss();
    }

    public void destroyAd() {
        mDestroyed = true;
        if (mDialog != null) {
            mDialog.dismiss();
        }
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
