/*
 * Brings a restored BuildPkgTblViewModel's status up to date once the page is shown again: when
 * no package-table build is running any more, the table is ready (status 3, the page shows the
 * package count); while one runs, its broadcasts keep updating the status.
 */
package com.lorsaza.gphone.uninstaller.setup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import unnamed.AppScanner;

public final class StatusUpdateBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuildPkgTblFragment.BuildPkgTblViewModel viewModel;

    public StatusUpdateBlock(BuildPkgTblFragment.BuildPkgTblViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StatusUpdateBlock(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StatusUpdateBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        if (!AppScanner.isRebuilding) {
            viewModel.status.postValue(3);
        }
        return Unit.INSTANCE;
    }
}
