/*
 * Holds composable and device helpers. ContentWrapper works out which of its seven parameters
 * changed, fills in omitted ones and hands the row to ScaffoldHost.show as three composable
 * lambdas, then registers itself to restart with the same arguments. isDeviceLocked asks the
 * keyguard service using the call that fits the API level. createDefaultSize yields a unit
 * Density.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ComposeHelper {
    public static final Config DEFAULT_SIZE_MODIFIER = new Config((byte) 8);

    /** ContentWrapper under the name CaseLambda's count row calls it (a clickable settings row). */
    public static void clickableSetting(Function2 content, Modifier modifier, boolean enabled, Function2 leadingContent, Function2 supportingContent, Function2 trailingContent, Function0 onClick, Composer composer, int changed, int defaults) {
        ContentWrapper(content, modifier, enabled, leadingContent, supportingContent, trailingContent, onClick, composer, changed, defaults);
    }

    /**
     * Each parameter owns a 3-bit slot in changed and dirty: content uses bits 1–2, modifier 4–5,
     * enabled 7–8 and so on. A zero slot means the caller did not know, so the composer is asked
     * and the slot is set to its "changed" value (4, 32, 256…) or its "same" value (2, 16, 128…).
     * Bits 2, 4, 8, 0x10, 0x20 and 0x40 of defaults mark modifier through onClick as omitted.
     */
    public static final void ContentWrapper(Function2 content, Modifier modifier, boolean enabled, Function2 leadingContent, Function2 supportingContent, Function2 trailingContent, Function0 onClick, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-833737008);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        // An omitted parameter gets both of its slot bits (0x30 here), so it counts as static and
        // the composer is never asked about it.
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(enabled) ? 256 : 128;
        }
        int leadingDefault = defaults & 8;
        Function2 leading;
        if (leadingDefault != 0) {
            dirty |= 0xc00;
            leading = leadingContent;
        } else if ((changed & 0xc00) == 0) {
            leading = leadingContent;
            dirty |= composer.changedInstance(leadingContent) ? 2048 : 1024;
        } else {
            leading = leadingContent;
        }
        int supportingDefault = defaults & 0x10;
        Function2 supporting;
        if (supportingDefault != 0) {
            dirty |= 0x6000;
            supporting = supportingContent;
        } else if ((changed & 0x6000) == 0) {
            supporting = supportingContent;
            dirty |= composer.changedInstance(supportingContent) ? 16384 : 8192;
        } else {
            supporting = supportingContent;
        }
        int trailingDefault = defaults & 0x20;
        Function2 trailing;
        if (trailingDefault != 0) {
            dirty |= 0x30000;
            trailing = trailingContent;
        } else if ((0x30000 & changed) == 0) {
            trailing = trailingContent;
            dirty |= composer.changedInstance(trailingContent) ? 131072 : 65536;
        } else {
            trailing = trailingContent;
        }
        int clickDefault = defaults & 0x40;
        Function0 click;
        if (clickDefault != 0) {
            dirty |= 0x180000;
            click = onClick;
        } else if ((0x180000 & changed) == 0) {
            click = onClick;
            dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
        } else {
            click = onClick;
        }
        Modifier resolvedModifier;
        // 0x92493 keeps bit 0 plus the low "same" bit of each of the seven slots. Equality with
        // 599186 (0x92492) means every slot reports unchanged and bit 0 is clear, which is the
        // only case in which the body may be skipped.
        if (composer.shouldExecute((dirty & 0x92493) != 599186, dirty & 1)) {
            // Defaults are applied only when the body runs, and they overwrite whatever the caller
            // passed in an omitted slot. The modifier becomes Modifier.Companion, enabled becomes
            // true, and the three optional slots and onClick become null.
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            } else {
                resolvedModifier = modifier;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (leadingDefault != 0) {
                leading = null;
            }
            if (supportingDefault != 0) {
                supporting = null;
            }
            if (trailingDefault != 0) {
                trailing = null;
            }
            if (clickDefault != 0) {
                click = null;
            }
            // Each lambda is wrapped with its own constant key. The main one captures the leading,
            // trailing and supporting slots, enabled and content. The leading lambda needs only
            // leading and enabled.
            ScaffoldHost.show((kotlin.jvm.functions.Function2) MiscUtils.composableLambda(-578020078, true, new MainContentLambda(leading, trailing, supporting, enabled, content), composer), resolvedModifier, enabled,
                    (kotlin.jvm.functions.Function2) MiscUtils.composableLambda(-342921899, true, new LeadingContentLambda(leading, enabled), composer),
                    (kotlin.jvm.functions.Function2) MiscUtils.composableLambda(1167099926, true, new ExtraContentLambda(trailing, (byte) 7), composer), click, composer,
                    0, 0); // $changed 0: ScaffoldHost is an object, its receiver shifts the bits the top-level original had
        } else {
            composer.skipToGroupEnd();
            // When skipped, the caller's modifier is kept so the restart lambda still has one to
            // pass back.
            resolvedModifier = modifier;
        }
        // A non-null scope is told to call again with the resolved arguments and the original
        // changed and defaults masks, so omitted slots are re-defaulted on restart.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ContentWrapperUpdate(content, resolvedModifier, enabled, leading, supporting, trailing, click, changed, defaults));
        }
    }

    public static final boolean isDeviceLocked(Context context) {
        // getSystemService may give null or another type, so the instanceof check also turns a
        // missing service into false.
        Object systemService = context.getSystemService("keyguard");
        if (systemService instanceof KeyguardManager) {
            // From Pie onward isKeyguardLocked is asked, while earlier releases use
            // inKeyguardRestrictedInputMode. A true answer from either reports the device as
            // locked.
            if (DeviceFeatures2.isPieOrLater()) {
                if (((KeyguardManager) systemService).isKeyguardLocked()) {
                    return true;
                }
            } else if (((KeyguardManager) systemService).inKeyguardRestrictedInputMode()) {
                return true;
            }
        }
        return false;
    }

    public static androidx.compose.ui.unit.Density createDefaultSize() {
        // Density and font scale are both 1, so one dp maps to one pixel and one sp to one dp.
        return androidx.compose.ui.unit.DensityKt.Density(1.0f, 1.0f);
    }
}
