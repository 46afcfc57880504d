/*
 * Wraps one call on a ps2 helper as a Callable, so the call can be handed to an executor. The
 * constructor stores the context, ad unit id, view, activity and a mode. call() passes those four
 * values to adHelper.c when mode is 0 and to adHelper.d otherwise.
 */
package unnamed;

import dramerex.ps2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

public final class AdCallTask implements Callable {
    public final int mode;
    public final ps2 adHelper;
    public final Context context;
    public final String adUnitId;
    public final View view;
    public final Activity activity;

    public AdCallTask(ps2 adHelper, Context context, String adUnitId, View view, Activity activity, int mode) {
        this.mode = mode;
        this.adHelper = adHelper;
        this.context = context;
        this.adUnitId = adUnitId;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        Activity activity = this.activity;
        View view = this.view;
        String adUnitId = this.adUnitId;
        Context context = this.context;
        ps2 adHelper = this.adHelper;
        // Any mode other than 0, including negative values, takes the default branch.
        switch (this.mode) {
            case 0:
                return adHelper.c(context, adUnitId, view, activity);
            default:
                return adHelper.d(context, adUnitId, view, activity);
        }
    }
}
