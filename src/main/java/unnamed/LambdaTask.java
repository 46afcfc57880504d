/*
 * A no-argument callback whose kind byte picks one of three actions on five untyped captured
 * objects. Kind 0 forwards them to PopupLayoutUpdater.apply. Kind 1 handles choosing the id from
 * TextFieldValueState. Any other kind handles a setup-checklist click on a StepDetailHandler. Each
 * branch casts the fields in its own order, so constructor arguments must match the branch or
 * invoke throws ClassCastException. Every handled path returns Unit.INSTANCE.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.text.input.TextFieldValue;

import android.content.Context;
import android.os.SystemClock;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LambdaTask implements Function0, Producer {
    public final byte kind;
    public final Object receiver;
    public final Object callback;
    public final Object source;
    public final Object flagState;
    public final Object mutableState;

    public LambdaTask(Object receiver, Object callback, Object source, Object flagState, Object mutableState, byte kind) {
        super();
        this.kind = kind;
        this.receiver = receiver;
        this.callback = callback;
        this.source = source;
        this.flagState = flagState;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit fragmentStateHolder = Unit.INSTANCE;
        Object v4 = this.mutableState;
        Object v2 = this.flagState;
        Object v3 = this.source;
        Object v1 = this.callback;
        Object v0 = this.receiver;
        switch(kind) {
            case 0: {
                ((PopupLayoutUpdater) v0).apply((Function0) v1, (PopupSettings) v3, (String) v2, (LayoutDirection) v4);
                return fragmentStateHolder;
            }
            case 1: {
                Context context = (Context) v0;
                Function1 onSelected = (Function1) v1;
                // In this branch source holds the params state and flagState holds the checker.
                State paramsState = (State) v3;
                State checkerState = (State) v2;
                MutableState visibleState = (MutableState) v4;
                String s = ((TextFieldValue) paramsState.getValue()).getText();
                // The checker gets the context and the current config id. Only a true result hides
                // the chooser (visibleState set false) and hands the id to onSelected; on false
                // nothing changes.
                if(((Boolean) ((BinaryInvoker) checkerState.getValue()).invoke(context, s)).booleanValue()) {
                    visibleState.setValue(Boolean.FALSE);
                    onSelected.invoke(s);
                }
                return fragmentStateHolder;
            }
            default: {
                StepDetailHandler stepDetailHandler = (StepDetailHandler) v0;
                Context context = (Context) v1;
                FragmentActivity fragment = (FragmentActivity) v3;
                State actionsState = (State) v2;
                State bannerRefreshState = (State) v4;

                long var13 = SystemClock.elapsedRealtime();
                // Ignore clicks while busy or within 500 ms of the previous one
                if(!stepDetailHandler.loading.getValue().booleanValue() && var13 - stepDetailHandler.lastClickTime >= 500L) {
                    // Debounce example: with lastClickTime 10000 ms, a click at 10300 is ignored
                    // (300 < 500), while one at 10600 is accepted and becomes the new
                    // lastClickTime.
                    stepDetailHandler.lastClickTime = var13;
                    // Step ordinals 0 and 2 fall through to the requirement search below, 1 runs
                    // the pending action, 3 refreshes the banner, and any other ordinal throws
                    // through WhenErrors.
                    int ordinal = stepDetailHandler.step.getValue().ordinal();
                    BillingCallbackWrapper noBilling = null;
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            String keyBytes = stepDetailHandler.currentStepKey;
                            // Without a pending key the click does nothing and busy stays unset.
                            if (keyBytes != null) {
                                stepDetailHandler.setBusy(true);
                                Map actions = (Map) actionsState.getValue();
                                Function0 action = (Function0) actions.get(keyBytes);
                                if (action != null) {
                                    action.invoke();
                                    return fragmentStateHolder;
                                }
                            }
                            return fragmentStateHolder;
                        }
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                stepDetailHandler.setBusy(true);
                                // The listener may be null, in which case busy is still set but
                                // nothing is invoked.
                                Function1 listener = (Function1) bannerRefreshState.getValue();
                                if(listener != null) {
                                    listener.invoke(fragment);
                                }
                                return fragmentStateHolder;
                            }
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                    }

                    BillingCallbackWrapper billingRepo = stepDetailHandler.requirements;
                    PermissionType nextStep = (billingRepo != null ? billingRepo : noBilling).findUnmetRequirement(context, stepDetailHandler.skippedSteps);
                    // No unmet requirement means every checklist item is satisfied, so the
                    // checklist jumps to ALL_DONE.
                    if(nextStep == null) {
                        stepDetailHandler.moveTo(context, ChecklistStep.ALL_DONE);
                    } else {
                        // The key is kept in memory and persisted under "bl_setup_active_step". It
                        // is the same key the ordinal-1 branch looks up in the actions map.
                        stepDetailHandler.currentStepKey = nextStep.getKey();
                        stepDetailHandler.saveActiveStep(nextStep.getKey());

                        stepDetailHandler.moveTo(context, ChecklistStep.STEP_DETAIL);
                    }
                }
                return fragmentStateHolder;
            }
        }
    }
}
