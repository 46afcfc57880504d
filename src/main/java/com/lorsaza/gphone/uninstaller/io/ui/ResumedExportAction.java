/*
 * This coroutine block runs when the export screen is RESUMED with finished true and state 0. If
 * StoreLauncher's tryRateOrOpen succeeds and suppressed is false, it calls the host's
 * markTimestampAndCanShow or opens the purchase dialog. Otherwise it launches
 * ExportCategoryCsvCoroutine on the IO context in the global scope. Either way it completes at
 * once with Unit.
 */
package com.lorsaza.gphone.uninstaller.io.ui;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import unnamed.BuildersKt;
import unnamed.Continuation4;
import unnamed.Dispatchers;
import unnamed.Dispatchers2;
import unnamed.DebugMetadata;
import unnamed.ExportCategoryCsvCoroutine;
import unnamed.RewardedAdFragment;
import unnamed.ResultUtils;
import unnamed.StoreLauncher;
import unnamed.TwoArgCallback;
import unnamed.TypedContinuation;
import unnamed.Unit;

@DebugMetadata(c = "com.lorsaza.gphone.uninstaller.io.ui.ExportCategoryCsvFrg$onViewCreated$1$2$1", f = "ExportCategoryCsvFrg.kt", l = {}, m = "invokeSuspend")
public final class ResumedExportAction extends TypedContinuation implements TwoArgCallback {
    public final ExportCategoryCsvFrg fragment;

    public ResumedExportAction(ExportCategoryCsvFrg frg, Continuation4<? super ResumedExportAction> continuation) {
        super(2, (Continuation4) continuation);
        this.fragment = frg;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke builds a fresh instance through create and runs it with Unit as the start
        // value, so this object can be launched more than once.
        return ((ResumedExportAction) create(coroutineScope, (Continuation4) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        ExportCategoryCsvFrg frag = this.fragment;
        Context context = frag.getAppContext();
        StoreLauncher storeLauncher = StoreLauncher.INSTANCE;
        if (storeLauncher.tryRateOrOpen(context) && !storeLauncher.suppressed.get()) {
            RewardedAdFragment host = frag.host;
            // The host path needs a non-null host, ad availability for this context and a ready
            // ad. If any of these is missing, the purchase dialog opens instead.
            if (host != null && host.adManager.checkAvailable(context) && host.isAdReady()) {
                host.markTimestampAndCanShow();
            } else {
                // requireHostActivity expects the fragment to still be attached, which the RESUMED
                // launch condition supports.
                PrefWnd.showPurchaseDialog(frag.requireHostActivity());
            }
        } else {
            // This is the same launch that onReward performs after a reward of at least 1.
            BuildersKt.launch(Dispatchers2.GLOBAL_SCOPE, Dispatchers.IO_CONTEXT, new ExportCategoryCsvCoroutine(frag, null), 2);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation4<Unit> create(Object obj, Continuation4<?> continuation) {
        ResumedExportAction action = new ResumedExportAction(this.fragment, (Continuation4) continuation);
        return (Continuation4<Unit>) (Continuation4) action;
    }

}
