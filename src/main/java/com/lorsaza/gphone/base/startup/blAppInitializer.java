/*
 * A startup initializer with no dependencies. In the app's own processes it runs the start check
 * of ProcessHelper.initWebView early (before the Application and other providers), ending the
 * process when the resources fail to load, and so sets the process's WebView data directory.
 */
package com.lorsaza.gphone.base.startup;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.ProcessHelper;

public final class blAppInitializer implements Initializer<Object> {

    @Override
    public List dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object create(final Context context) {
        if (ProcessHelper.isCurrentProcess(context)) {
            ProcessHelper.initWebView(context,true);
        }
        // No one reads this initializer's result.
        return Unit.INSTANCE;
    }
}
