/*
 * Runs on the main dispatcher after the battery-optimisation request of the permissions page
 * returned: the system applies the whitelist change asynchronously, so it waits 2 s, then re-checks
 * the page's step (the doze step is passed only when the app is now exempt) and enables Next again.
 */
package com.lorsaza.gphone.uninstaller.setup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

public final class ActivityResultTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final long WAIT_MS = 2000L;
    public final RequestPermissionsFragment fragment;
    private int label;

    public ActivityResultTask(RequestPermissionsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ActivityResultTask(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ActivityResultTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure($result);
                label = 1;
                if (DelayKt.delay(WAIT_MS, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        RequestPermissionsFragment.RequestPermissionsViewModel viewModel = fragment.getViewModel();
        viewModel.state.setValue(RequestPermissionsFragment.RequestPermissionsViewModel.computeStep(viewModel.state.getValue()));
        fragment.setNextButtonEnabled(true);
        return Unit.INSTANCE;
    }
}
