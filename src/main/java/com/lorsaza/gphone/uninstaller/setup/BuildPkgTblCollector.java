/*
 * A coroutine body, created by BuildPkgTblFragment.onCreate, that fetches the fragment's view
 * model and starts a BuildPkgTblJob in that view model's scope on the io dispatcher, then finishes
 * at once. The job is tied to viewModelScope rather than the fragment's lifecycle scope, so it
 * keeps running until the view model is cleared, not just while this fragment instance lives.
 */
package com.lorsaza.gphone.uninstaller.setup;

import androidx.lifecycle.ViewModelKt;

import unnamed.CoroutineUtils;
import unnamed.Dispatchers2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BuildPkgTblCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuildPkgTblFragment fragment;

    public BuildPkgTblCollector(BuildPkgTblFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BuildPkgTblCollector(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance through create and runs its body straight away;
        // invokeSuspend never suspends, so Unit is returned directly.
        BuildPkgTblCollector task = (BuildPkgTblCollector) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure carried in $result before any work is done.
        ResultKt.throwOnFailure($result);
        BuildPkgTblFragment.BuildPkgTblViewModel viewModel = fragment.viewModel.getValue();
        CoroutineUtils.startCoroutineDefaults(ViewModelKt.getViewModelScope(viewModel), Dispatchers2.io, 0, new BuildPkgTblJob(viewModel, null), 2);
        return Unit.INSTANCE;
    }
}
