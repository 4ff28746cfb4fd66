// Stand-in for XPopup's BasePopupView: the popup's layout shown over the activity's content on a dimmed overlay until dismissed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    private final int gravity;
    private boolean created;
    private final OnBackPressedCallback back = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (dismissOnBackPressed) dismiss();
        }
    };

    BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setBackgroundColor(0x7F000000);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
    }

    protected abstract int getImplLayoutId();

    /** Runs once, after the layout is inflated into this view on the first show. */
    protected void onCreate() {
    }

    /**
     * Adds the popup at once with no enter animation, unlike XPopup, which animates the popup and
     * its dimmed background in.
     */
    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (getParent() != null) return this;
        if (!created) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) impl.getLayoutParams()).gravity = gravity;
            impl.setClickable(true);
            addView(impl);
            created = true;
            onCreate();
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(back);
        return this;
    }

    /**
     * Removes the popup at once, unlike XPopup, whose dismiss first runs the popup's exit
     * animation.
     */
    public void dismiss() {
        back.remove();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    private static Activity activity(Context c) {
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }
}
