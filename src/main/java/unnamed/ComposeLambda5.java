/*
 * Composable lambda over a boolean flag, with kind selecting the body. Kind 0 renders
 * KeyboardArrowRight with fixed changed bits from Hashing.combine(1). Kinds 1 and 2 honour the
 * changed bits: they render the arrow or a ButtonRenderer when shouldExecute allows, and otherwise
 * skip to the end of the current group.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposeLambda5 implements BinaryInvoker {
    public final boolean checked;
    // Selects which of the merged lambda bodies runs.
    public final byte kind;

    /**
     * The int argument is ignored; this constructor always produces kind 0.
     */
    public ComposeLambda5(int i, boolean z) {
        this.kind = 0;
        this.checked = z;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean flag = this.checked;
        Composer composer = (Composer) composerArg;
        switch (b) {
            case 0:
                PreferenceDslKt.KeyboardArrowRight(flag, composer, Hashing.combine(1));
                return unit;
            case 1:
                int changed = (Integer) changedArg;
                // shouldExecute gets the low bit and whether the two low bits differ from 2:
                // changed 2 passes false, changed 3 passes true. When it declines,
                // skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    PreferenceDslKt.KeyboardArrowRight(flag, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Restart lambdas of ComposeHelpers' lifecycle effects: recompose the call with the
            // caller's changed bits (updateChangedFlags(changed | 1)).
            case 12:
                ComposeHelpers.observeOwnerLifecycle(this.first, (androidx.lifecycle.LifecycleOwner) this.second, (kotlin.jvm.functions.Function1) this.third, composer, Hashing.combine(this.changedBits | 1));
                return unit;
            case 13:
                ComposeHelpers.observeLifecycle((androidx.lifecycle.LifecycleOwner) this.first, (androidx.lifecycle.compose.LifecycleStartStopEffectScope) this.second, (kotlin.jvm.functions.Function1) this.third, composer, Hashing.combine(this.changedBits | 1));
                return unit;
            case 14:
                ComposeHelpers.observeLifecycleWith((androidx.lifecycle.LifecycleOwner) this.first, (androidx.lifecycle.compose.LifecycleResumePauseEffectScope) this.second, (kotlin.jvm.functions.Function1) this.third, composer, Hashing.combine(this.changedBits | 1));
                return unit;
            default:
                int changed2 = (Integer) changedArg;
                if (composer.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // The first inset comes from the initialValue of the ANIMATION composition
                    // local, so the padding follows that local.
                    PaddingInsets insets = ComposeUtilsKt.createInsets(composer.consume(CompositionLocals.AnimationConfigLocal).initialValue, 16.0f, 0.0f, 14);
                    androidx.compose.material3.SwitchKt.Switch(flag, null, PaddingUtils.withInsets(Modifier.Companion, insets), null, true, null, null, composer, 48, 104);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }

    // Arguments of the restart kinds 12-14 (ComposeHelpers' lifecycle effects) and the caller's changed bits.
    public Object first;
    public Object second;
    public Object third;
    public int changedBits;

    public ComposeLambda5(Object first, Object second, Object third, int changed, byte kind) {
        this.kind = kind;
        this.checked = false;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedBits = changed;
    }

    public ComposeLambda5(byte b, boolean z) {
        this.kind = b;
        this.checked = z;
    }
}
