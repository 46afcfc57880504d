/*
 * WebView that installs a WeakWebViewClient built from its Activity context. On detach it empties
 * trackedObjects and calls the superclass detach, swallowing every Throwable. In the layout editor
 * it only initializes density and installs no client.
 */
package com.lorsaza.gphone.base.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;

import unnamed.DisplayUtils2;
import unnamed.WeakWebViewClient;

public class blNoLeakWebView extends WebView {
    public final ArrayList<Object> trackedObjects = new ArrayList<>();

    public blNoLeakWebView(Context context) {
        super(context);
        if (isInEditMode()) {
            DisplayUtils2.initDensity(context);
            return;
        }

        // The context must be an Activity; any other context type makes this cast throw
        // ClassCastException.
        setWebViewClient(new WeakWebViewClient((Activity) context));
    }

    public blNoLeakWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            DisplayUtils2.initDensity(context);
            return;
        }

        setWebViewClient(new WeakWebViewClient((Activity) context));
    }

    @Override
    public final void onDetachedFromWindow() {
        trackedObjects.clear();
        try {
            super.onDetachedFromWindow();
        } catch (Throwable ignore) {
        }
    }
}
