/*
 * Manages an optional PIN for the over-use lock. saveOverUsePin writes a salt and a hash of the
 * PIN into the "over_use_pin" storage under keys "s" and "p", or removes both when the PIN is
 * empty. hasOverUsePin checks that both keys are present. isPinRequired combines that check with a
 * preference and PinRateState. checkPin remembers a flow and the hasOverUsePin result for the
 * current context in the composer, then hands both to Awaiter.await. The static rateLimiter is
 * shared: the OverUsePinChangeFlow built in checkPin uses it, and every save clears its "p" entry.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import androidx.compose.runtime.Composer;

public abstract class PinGuard {
    /**
     * Created once per class load and shared by every call below.
     */
    public static final PreferenceCache rateLimiter;
    
    static {
    rateLimiter = Limiters.create(64, 0, 5);
    }
    
    /**
     * Remembers the PIN state flow and whether a PIN is stored for the current context,
     * then hands both to {@code Awaiter.await}.
     */
    public static MutableState checkPin(Composer composer) {
        Context context = composer.consume(CompositionLocals.LocalContext);
        boolean changed = composer.changed(context);
        Object rememberedValue = composer.rememberedValue();
        Object empty = ComposerSentinels.Empty;
        // The flow is rebuilt only when the context changed or this slot holds nothing yet;
        // otherwise the same instance survives recomposition.
        if (changed || rememberedValue == empty) {
            OverUsePinChangeFlow checkPinLockScreenPropsReference = new OverUsePinChangeFlow(rateLimiter, (byte) 2);
            // onStart { emit("") } over the PIN check flow (the merged lambda and chain were named
            // WidgetCategoryRefresher kind 3 / PinCheckChain: kotlinx-coroutines' onStart).
            kotlinx.coroutines.flow.Flow pinCheckMonadicChain = kotlinx.coroutines.flow.FlowKt.onStart(
                    (kotlinx.coroutines.flow.Flow) checkPinLockScreenPropsReference,
                    (collector, cont) -> ((kotlinx.coroutines.flow.FlowCollector) collector).emit("", cont));
            rememberedValue = new FlowOperator(pinCheckMonadicChain, context, (byte) 3);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlinx.coroutines.flow.Flow rememberFlowWithLifecycle = (kotlinx.coroutines.flow.Flow) rememberedValue;
        changed = composer.changed(context);
        // This second rememberedValue/updateValue pair reads the next slot, so both pairs must
        // keep their order.
        rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == empty) {
            // The stored-PIN check is cached here too and is rerun only when the context changes
            // or the slot is empty, not after a later save.
            rememberedValue = Boolean.valueOf(PinGuard.hasOverUsePin(context));
            composer.updateRememberedValue(rememberedValue);
        }
        Boolean bool = (Boolean) rememberedValue;
        bool.getClass();
        return Awaiter.await(rememberFlowWithLifecycle, bool, composer, 0);
    }

    public static final void saveOverUsePin(Context prefsWnd, String pin) {
        String KEY_PIN = SetupPinWnd.KEY_SUFFIX_P;
        BubblePrefs prefs = PrefsContentProvider.getStorage(prefsWnd, "over_use_pin");
        // When no storage is available, nothing is written, but the rateLimiter entry is still
        // removed below.
        if (prefs != null) {
            // In the provider's process the JSON store is edited directly; elsewhere the changes
            // are batched and sent to the provider.
            SettingsEditor direct = prefs.store != null ? new SettingsEditor(prefs.store) : null;
            BubblePrefsEditor batch = new BubblePrefsEditor(prefs);
            // A null or empty PIN clears both keys instead of storing anything.
            if (pin == null || pin.length() == 0) {
                // clear salt + pin
                if (direct != null) {
                    direct.removeKey("s");
                } else {
                    synchronized (prefs) {
                        batch.values.putNull("s");
                    }
                }
                if (direct != null) {
                    direct.removeKey("p");
                } else {
                    synchronized (prefs) {
                        batch.values.putNull("p");
                    }
                }
            } else {
                String salt = prefs.getString("s");
                // An existing salt is reused across PIN changes. Only when none is stored is a new
                // one made from the current milliseconds as a decimal string.
                String saltVal = (salt != null) ? salt : String.valueOf(System.currentTimeMillis());
                // Only the salt and this hash are stored; the PIN itself is never written.
                String hashed = AppUsageSettings.md5Hex(saltVal + pin + "Context");
                if (direct != null) {
                    direct.putRawValue(saltVal, "s");
                } else {
                    synchronized (prefs) {
                        batch.values.put("s", saltVal);
                    }
                }
                if (direct != null) {
                    direct.putRawValue(hashed, "p");
                } else {
                    synchronized (prefs) {
                        batch.values.put("p", hashed);
                    }
                }
            }
            // Commits whichever keys were set or cleared above, by either write path.
            if (direct != null) {
                direct.commitAll();
            } else {
                batch.apply();
            }
        }
        // Runs on every save, whether the PIN was set, cleared or storage was missing.
        rateLimiter.remove("p");
    }

    public static final boolean hasOverUsePin(Context context) {
        String KEY_PIN = SetupPinWnd.KEY_SUFFIX_P;
        BubblePrefs prefs = PrefsContentProvider.getStorage(context, "over_use_pin");
        // Both the salt and the hash must be present; either one alone counts as no PIN.
        return prefs != null && prefs.getString("s") != null && prefs.getString("p") != null;
    }

    /**
     * True when a PIN is stored, {@code AppUsageSettings.isLockHighUsageOpts()} is on, and the rate state
     * is either not limited or already flagged as exceeded.
     */
    public static final boolean isPinRequired(Context context) {
        String KEY_PIN = SetupPinWnd.KEY_SUFFIX_P;
        if (!hasOverUsePin(context)) return false;
        AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
        if (!AppUsageSettings.isLockHighUsageOpts()) return false;
        // The PIN lock is a PRO feature: it applies when licensing does not limit this build, or
        // when the PRO licence is active (read with get(), so the latest value is used).
        LicenseState rateState = LicenseState.INSTANCE;
        return !rateState.isLimited(context) || rateState.unlocked.get();
    }
}
