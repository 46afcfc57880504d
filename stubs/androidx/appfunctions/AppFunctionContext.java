/*
 * Stand-in for androidx.appfunctions.AppFunctionContext (androidx.appfunctions is not on Maven
 * Central). Only what the app uses: the context the app function runs in.
 */
package androidx.appfunctions;

import android.content.Context;

public interface AppFunctionContext {
    Context getContext();
}
