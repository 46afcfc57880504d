/*
 * Packages a ts2 call and its five arguments so the call can be posted as a Runnable, with mode
 * choosing which of ts2's two methods runs.
 */
package unnamed;

import dramerex.ts2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public final class ActionRunnable2 implements Runnable {
  public final ts2 target;
  public final HashMap params;
  public final Context context;
  public final View view;
  public final Activity activity;
  public final String key;

  public final int mode;

  public ActionRunnable2(ts2 target, HashMap params, Context context, View view, Activity activity, String key, int mode) {
    this.mode = mode;
    this.target = target;
    // The map is stored by reference, so changes made to it before run executes are seen by the
    // target.
    this.params = params;
    this.context = context;
    this.view = view;
    this.activity = activity;
    this.key = key;
  }

  @Override
  public final void run() {
    // Mode 0 calls b; every other value, such as 1 or -1, calls a with the same arguments.
    switch(mode) {
      case 0:
        target.b(params, context, view, activity, key);
        return;
      default:
        target.a(params, context, view, activity, key);
        return;
    }
  }
}
