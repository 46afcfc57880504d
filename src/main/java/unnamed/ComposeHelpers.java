/*
 * Composable helpers that attach a lifecycle callback to a lifecycle owner, plus two small
 * utilities. observeOwnerLifecycle and observeFlagLifecycle take the owner from
 * LifecycleOwnerLocal unless one is passed. They remember a holder built from that owner's
 * lifecycle, keyed on their key arguments, and hand off to observeLifecycle or
 * observeLifecycleWith. Those remember an ObserverEffect keyed on owner, holder and callback and
 * register it through SaveableFactory. Each composable stores a restart lambda holding its
 * original arguments, so the runtime can call it again on recomposition.
 */
package unnamed;

import android.content.ContextWrapper;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import kotlin.jvm.functions.Function1;

public abstract class ComposeHelpers {
    public static final OwnerTag REMOVED_TASK = new OwnerTag("REMOVED_TASK", (byte) 2);
    public static final OwnerTag CLOSED_EMPTY = new OwnerTag("CLOSED_EMPTY", (byte) 2);

    public static final void observeLifecycle(final LifecycleOwner owner, final LifecycleStartStopEffectScope observerHolder, final Function1 onEvent, Composer $composer, final int $changed) {
        int i;
        Object remembered;
        $composer.startRestartGroup(912823238);
        // Two bits per argument record whether it is known unchanged, changed or still to be checked
        if (($changed & 6) == 0) {
            if ($composer.changed(owner)) {
                i = 4;
            } else {
                i = 2;
            }
            i |= $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i = $composer.changed(observerHolder) ? i | 32 : i | 16;
        }
        if (($changed & 384) == 0) {
            i = $composer.changed(onEvent) ? i | 256 : i | 128;
        }
        // The mask 147 keeps the three "unchanged" bits (2, 16, 128) plus bit 1, so a result of
        // 146 means every argument is known unchanged and the body may be skipped.
        if ($composer.shouldExecute((i & 147) != 146, i & 1)) {
            // The effect is rebuilt when the holder or owner changed, or when the callback's bits
            // under mask 896 equal exactly 256 (changed); otherwise the remembered effect is
            // reused.
            boolean invalid = $composer.changed(observerHolder) | ((i & 896) == 256) | $composer.changed(owner);
            remembered = $composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ObserverEffect(owner, observerHolder, onEvent, (byte) 18);
                $composer.updateRememberedValue(remembered);
            }
            EffectsKt.DisposableEffect(owner, observerHolder, (Function1) remembered, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the caller's original $changed, not the computed bits,
            // so a re-invocation works out change state again from scratch.
            endRestartGroup.updateScope((kotlin.jvm.functions.Function2) new ComposeLambda5(owner, observerHolder, onEvent, $changed, (byte) 13));
        }
    }

    public static final void observeOwnerLifecycle(final Object it, LifecycleOwner owner2, final Function1 onEvent, Composer $composer, final int $changed) {
        int $dirty;
        Object remembered;
        $composer.startRestartGroup(1220373486);
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(it) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            // The owner slot is marked 16 (unchanged) because its real value is resolved from the
            // composition local below.
            $dirty |= 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(onEvent) ? 256 : 128;
        }
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.startDefaults();
            // Without the caller's default bit, or while skipping, the owner comes from
            // LifecycleOwnerLocal; otherwise the passed owner is kept and the defaults group is
            // skipped.
            if (($changed & 1) == 0 || $composer.getSkipping()) {
                owner2 = $composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            } else {
                $composer.skipToGroupEnd();
            }
            // Clears the owner's bit group (112), since the resolved owner may differ from what
            // the caller passed.
            int $dirty2 = $dirty & ~112;
            $composer.endDefaults();
            // The holder is recreated when the key or the owner instance changes, so a new owner
            // gets a holder for its own lifecycle.
            boolean invalid = $composer.changedInstance(it) | $composer.changedInstance(owner2);
            remembered = $composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new LifecycleStartStopEffectScope(owner2.getLifecycle());
                $composer.updateRememberedValue(remembered);
            }
            // Only the callback's bits are forwarded, in the same third slot; the owner and holder
            // bits are zero, so the callee checks those arguments itself.
            observeLifecycle(owner2, (LifecycleStartStopEffectScope) remembered, onEvent, $composer, $dirty2 & 896);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((kotlin.jvm.functions.Function2) new ComposeLambda5(it, owner2, onEvent, $changed, (byte) 12));
        }
    }

    public static final void observeFlagLifecycle(final Boolean enabled, final Object it, LifecycleOwner owner2, final Function1 onEvent, Composer $composer, final int $changed) {
        int $dirty;
        Object remembered;
        $composer.startRestartGroup(696924721);
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(enabled) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(it) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            // The owner slot is marked unchanged (128) because it is resolved below.
            $dirty |= 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changed(onEvent) ? 2048 : 1024;
        }
        // With four arguments the skip mask grows to 1171 (bits 1, 2, 16, 128, 1024); 1170 means
        // all four are known unchanged.
        if ($composer.shouldExecute(($dirty & 1171) != 1170, $dirty & 1)) {
            $composer.startDefaults();
            if (($changed & 1) == 0 || $composer.getSkipping()) {
                owner2 = $composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            } else {
                $composer.skipToGroupEnd();
            }
            int $dirty2 = $dirty & ~896;
            $composer.endDefaults();
            boolean invalid = $composer.changedInstance(enabled) | $composer.changedInstance(it) | $composer.changedInstance(owner2);
            remembered = $composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new LifecycleResumePauseEffectScope(owner2.getLifecycle());
                $composer.updateRememberedValue(remembered);
            }
            // Shifting right by 3 moves the callback's bits from the fourth slot into the callee's
            // third slot: a changed callback's 2048 becomes 256, and an unchanged 1024 becomes
            // 128.
            observeLifecycleWith(owner2, (LifecycleResumePauseEffectScope) remembered, onEvent, $composer, ($dirty2 >> 3) & 896);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((kotlin.jvm.functions.Function2) new ComposeLambda6(enabled, it, owner2, onEvent, $changed));
        }
    }

    public static final void observeLifecycleWith(final LifecycleOwner owner, final LifecycleResumePauseEffectScope observerHolder, final Function1 onEvent, Composer $composer, final int $changed) {
        int i;
        Object remembered;
        $composer.startRestartGroup(228371534);
        if (($changed & 6) == 0) {
            if ($composer.changed(owner)) {
                i = 4;
            } else {
                i = 2;
            }
            i |= $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i = $composer.changed(observerHolder) ? i | 32 : i | 16;
        }
        if (($changed & 384) == 0) {
            i = $composer.changed(onEvent) ? i | 256 : i | 128;
        }
        if ($composer.shouldExecute((i & 147) != 146, i & 1)) {
            boolean invalid = $composer.changed(observerHolder) | ((i & 896) == 256) | $composer.changed(owner);
            remembered = $composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // Differs from observeLifecycle only in the holder type and the tag bytes passed
                // to ObserverEffect and ComposeLambda5.
                remembered = new ObserverEffect(owner, observerHolder, onEvent, (byte) 19);
                $composer.updateRememberedValue(remembered);
            }
            EffectsKt.DisposableEffect(owner, observerHolder, (Function1) remembered, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((kotlin.jvm.functions.Function2) new ComposeLambda5(owner, observerHolder, onEvent, $changed, (byte) 14));
        }
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * Type 1 formats value with DateUtil.formatMinutesSeconds; type 2 ignores value and passes
     * count and "#" to CalendarUtils.formatCount; any other type formats value as an elapsed span
     * and joins its first two newline-separated lines with a space.
     */
    public static String summarizeTrace(ContextWrapper context, int type, long value, int count) {
        switch (type) {
            case 1:
                return DateUtil.formatMinutesSeconds(value);
            case 2:
                return CalendarUtils.formatCount(count, "#");
            default:
                // The split must yield at least two lines, or lines.get(1) throws
                // IndexOutOfBoundsException.
                List lines = StringUtils.splitOn(DateUtil.formatElapsedSpan(context, value, 3, Integer.MAX_VALUE), new String[]{"\n"}, 6);
                return lines.get(0) + " " + lines.get(1);
        }
    }

    /** Compose's invalidApplier(): a node was used with an applier of another kind. */
    public static void throwInvalidApplier() {
        throw new IllegalStateException("Invalid applier");
    }

    /** Compose's rememberCompositionContext(): the parent context of a sub-composition (AndroidView's copy). */
    public static androidx.compose.runtime.CompositionContext rememberCompositionContext(androidx.compose.runtime.Composer composer) {
        return androidx.compose.runtime.ComposablesKt.rememberCompositionContext(composer, 0);
    }
}
