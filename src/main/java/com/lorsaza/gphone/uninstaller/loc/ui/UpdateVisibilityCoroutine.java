/*
 * A suspend block with no suspension points: when run, it calls the fragment's updateVisibility
 * once and completes with Unit. invoke builds a fresh instance bound to the given continuation
 * through create and runs it at once, so each call works on a new object rather than this one.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import unnamed.CoroutineContinuation;
import unnamed.DebugInfo;
import unnamed.ResultChecks;
import unnamed.SuspendBlock;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

@DebugInfo(c = "com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg$m_oRequestLocationPermissions$1$1", f = "CoarseLocOnlyWarningFrg.kt", l = {}, m = "invokeSuspend")
public final class UpdateVisibilityCoroutine extends SuspendBlock implements TwoArgFunction {
    public final CoarseLocOnlyWarningFrg frag;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create ignores its first argument; only the continuation and this block's fragment carry
        // over to the new instance.
        Object result = this.create(p1, (CoroutineContinuation) p2);
        // Started with Unit as the resume value, since the block takes no real input.
        return ((UpdateVisibilityCoroutine) result).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        int index = CoarseLocOnlyWarningFrg.DEFAULT_INDEX;
        // Runs to completion without suspending, so the result below is returned directly.
        this.frag.updateVisibility();
        return UnitValue.INSTANCE;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        // Same fragment, new continuation.
        return (CoroutineContinuation)(new UpdateVisibilityCoroutine(this.frag, completion));
    }

    public UpdateVisibilityCoroutine(CoarseLocOnlyWarningFrg frag, CoroutineContinuation completion) {
        super(2, completion);
        this.frag = frag;
    }
}
