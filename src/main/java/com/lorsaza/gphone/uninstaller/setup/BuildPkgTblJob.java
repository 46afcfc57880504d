/*
 * The setup page's package-table build, run in the BuildPkgTblViewModel's scope on the IO
 * dispatcher: it reports status 1 (waiting), rebuilds the table with AppScanner (which reports
 * its progress texts as status 2) and reports status 3 (done) at the end. The status goes out as
 * the local AppScanner.ACTION_STATUS broadcast the view model's BuildStatusReceiver listens to.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import unnamed.AppScanner;
import unnamed.AppUtils;

public final class BuildPkgTblJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuildPkgTblFragment.BuildPkgTblViewModel viewModel;
    private int label;

    public BuildPkgTblJob(BuildPkgTblFragment.BuildPkgTblViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BuildPkgTblJob(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BuildPkgTblJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Context context = AppUtils.getApp();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure($result);
                sendStatus(context, 1);
                label = 1;
                Object done = AppScanner.Companion.rebuild(new AppScanner(context, true), this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        sendStatus(context, 3);
        return Unit.INSTANCE;
    }

    private static void sendStatus(Context context, int status) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AppScanner.ACTION_STATUS).putExtra("s", status));
    }
}
