/*
 * Wraps one Compose MutableState together with a byte code, and each call to invoke runs the
 * single action that code selects against that state. Most codes write a fixed Boolean or a
 * FeedbackType constant, three codes flip the current Boolean, some read the value back with null
 * checks, and a few treat the value as a PrefsWnd to navigate, start AutoEmailHelper or show a
 * dialog. Any code without its own case treats the value as a Function0 and returns its result.
 * The code is final, so an instance performs the same action on every call.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.util.List;
import kotlin.Unit;

public final class ActionCallable implements FactoryProvider, CloseBlock {
    /**
     * Selects the branch in invoke; codes 0 to 28 have their own case and any other value falls to
     * the Function0 default.
     */
    public final byte action;
    /**
     * The value's runtime type must match the chosen code (Boolean, FeedbackType, List, Extent,
     * PrefsWnd or Function0), otherwise the casts in invoke throw ClassCastException.
     */
    public final androidx.compose.runtime.MutableState state;

    public ActionCallable(final androidx.compose.runtime.MutableState state, final byte action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final int action = this.action;
        final Unit unit = Unit.INSTANCE;
        final androidx.compose.runtime.MutableState state = this.state;
        switch (action) {
            default: {
                // For example a code of 29 reads the state as a Function0 and returns whatever it
                // returns, so the result type of invoke varies with the code.
                return ((kotlin.jvm.functions.Function0) state.getValue()).invoke();
            }
            case 28: {
                final Boolean b = (Boolean) state.getValue();
                // Unboxing makes a null value fail here with NullPointerException instead of
                // handing null to the caller.
                b.booleanValue();
                return b;
            }
            case 27: {
                // Writing a Compose MutableState makes composables that read it recompose; every
                // setter case returns Unit rather than the new value.
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 26: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 25: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 24: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 23: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 22: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 21: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 20: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 19: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 18: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 17: {
                // Only this case checks state itself for null, yielding null where the other cases
                // would throw NullPointerException.
                return (state != null) ? ((List) state.getValue()) : null;
            }
            case 16: {
                final Extent extent = (Extent) state.getValue();
                if (extent != null) {
                    return extent;
                }
                // A null Extent becomes an IllegalStateException, so callers of this case never
                // receive null.
                throw new IllegalStateException("Required value was null.");
            }
            case 15: {
                AutoEmailHelper.start((PrefsWnd) state.getValue());
                return unit;
            }
            case 14: {
                final ProgressChannelCompanion companion = ProgressChannel.COMPANION;
                final androidx.fragment.app.FragmentActivity prefsWnd = (PrefsWnd) state.getValue();
                final androidx.fragment.app.FragmentManager supportFragmentManager = prefsWnd.getSupportFragmentManager();
                // The tag lookup keeps a second invoke from adding another ProgressChannel while
                // one with that tag is still attached.
                if (supportFragmentManager.findFragmentByTag("") == null) {
                    final ProgressChannel dialog = new ProgressChannel();
                    AppUtils.showDialogSafely(prefsWnd, dialog, supportFragmentManager, "");
                }
                return unit;
            }
            case 13: {
                final Extent extent2 = (Extent) state.getValue();
                if (extent2 != null) {
                    return extent2;
                }
                throw new IllegalStateException("Required value was null.");
            }
            case 12: {
                state.setValue(FeedbackType.HELPFUL);
                return unit;
            }
            case 11: {
                state.setValue(FeedbackType.OTHER);
                return unit;
            }
            case 10: {
                // Toggles the stored Boolean; the cast unboxes it, so a null value throws
                // NullPointerException before anything is written.
                state.setValue(!(boolean) state.getValue());
                return unit;
            }
            case 9: {
                state.setValue(!(boolean) state.getValue());
                return unit;
            }
            case 8: {
                state.setValue(!(boolean) state.getValue());
                return unit;
            }
            case 7: {
                state.setValue(FeedbackType.ISSUE);
                return unit;
            }
            case 6: {
                final int requestCode = AiDailySummaryWnd.NO_FLAGS;
                state.setValue(true);
                return unit;
            }
            case 5: {
                final int requestCode = AiDailySummaryWnd.NO_FLAGS;
                state.setValue(false);
                return unit;
            }
            case 4: {
                final int requestCode = AiDailySummaryWnd.NO_FLAGS;
                state.setValue(false);
                return unit;
            }
            case 3: {
                final int requestCode = AiDailySummaryWnd.NO_FLAGS;
                state.setValue(false);
                return unit;
            }
            case 2: {
                final int requestCode = AiDailySummaryWnd.NO_FLAGS;
                state.setValue(false);
                return unit;
            }
            case 1: {
                final int requestCode = AiDailySummaryWnd.NO_FLAGS;
                state.setValue(true);
                return unit;
            }
            case 0: {
                final String extra_COMPONENT_NAME = AboutWnd.EXTRA_COMPONENT_NAME;
                PrefsNavigator.open((PrefsWnd) state.getValue(), 0);
                return unit;
            }
        }
    }
}
