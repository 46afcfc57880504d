/*
 * Runs as a three-argument suspend lambda taking a Context, a count and a continuation. When the
 * count is above 32 and LicenseState has pro set and trial unset, it passes 32 and the key
 * "mua_noty_max_apps" to PrefsAccess.remove and shows the purchase dialog on the PrefsWnd held by
 * $prefsState. In every case it then calls WindowHelper.refresh with the context.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotyMaxAppsCoroutine extends SuspendLambda implements ActionCallback {
    public Context p$;
    public int p$0;
    public final MutableState $prefsState;

    public NotyMaxAppsCoroutine(MutableState delegateMarker, ResumableContinuation2 resumableContinuation2) {
        super(3, resumableContinuation2);
        this.$prefsState = delegateMarker;
    }

    /**
     * Builds a new instance for each call so the context and count fields are not shared between
     * calls, then runs the body immediately with the Unit value.
     */
    @Override
    public final Object invoke(Object contextArg, Object countArg, Object continuation) {
        ResumableContinuation2 resumableContinuation2 = (ResumableContinuation2) continuation;
        NotyMaxAppsCoroutine notyMaxAppsCoroutine = new NotyMaxAppsCoroutine(this.$prefsState, resumableContinuation2);
        notyMaxAppsCoroutine.p$ = (Context) contextArg;
        notyMaxAppsCoroutine.p$0 = ((Number) countArg).intValue();
        return notyMaxAppsCoroutine.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = this.p$;
        int i = this.p$0;
        ResultKt.throwOnFailure(obj);
        // Only counts above 32 can trigger the preference call and the dialog; the refresh below
        // runs regardless of the count.
        if (i > 32) {
            LicenseState insNocache = LicenseState.instance;
            if (insNocache.pro.get() && !insNocache.trial.get()) {
                NativeSharedPreferencesHandler handler = PrefsAccess.nativeHandler;
                PrefsAccess.remove(new Integer(32), "mua_noty_max_apps");
                AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
                AppUsageSettings.showPurchaseDialog((PrefsWnd) this.$prefsState.getValue());
            }
        }
        AppHolder.instance.getClass();
        WindowHelper.refresh(context, false);
        return UnitValue.INSTANCE;
    }
}
