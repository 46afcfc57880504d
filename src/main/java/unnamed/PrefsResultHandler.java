/*
 * Single-argument callback whose tag decides how its argument updates a shared state holder, or
 * how it acts on the object that holder contains. Many tags store the argument, or a value derived
 * from it, into the state. Others read the state as a preferences window, a close block or a
 * function, and then react to an activity result or forward the argument. Activity-result tags
 * treat any code other than RESULT_OK as a refusal and call PrefsAccess.remove with the related
 * key before handing the outcome on.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableState;

import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyJobs;
import com.lorsaza.gphone.uninstaller.job.AutoExportDailyHelper;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

public final class PrefsResultHandler implements Function1 {
    public final byte tag;
    /**
     * Its role depends on the tag: a value holder that is written, or a holder read as a PrefsWnd,
     * a CloseBlock or a Function1; only tag 8 checks it for null.
     */
    public final MutableState state;

    @Override
    public final Object invoke(Object r2) {
        switch (tag) {
            case 0 -> {
                // Tags 0, 1, 6, 9, 11, 12, 14, 18 and 22 all store the argument exactly as
                // received.
                state.setValue(r2);
                return Unit.INSTANCE;
            }
            case 1 -> {
                state.setValue(r2);
                return Unit.INSTANCE;
            }
            case 2 -> {
                ActivityResult it = (ActivityResult) r2;
                // Only RESULT_OK counts as enabling; a cancel or any other code passes false.
                boolean enable = it.getResultCode() == Activity.RESULT_OK;
                AppUsageSettings companion = PrefsWnd.prefsHelper;
                AppUsageSettings.setAutoEmailEnabled((PrefsWnd) state.getValue(), enable);
                return Unit.INSTANCE;
            }
            case 3 -> {
                ActivityResult it = (ActivityResult) r2;
                boolean enable = it.getResultCode() == Activity.RESULT_OK;
                // The key is removed only on refusal; on success the stored preference is left as
                // it is.
                if (!enable) {
                    PrefsAccess.remove(Boolean.FALSE, "auto_export_enable");
                }
                PrefsWnd this$0 = (PrefsWnd) state.getValue();
                if (!enable) {
                    // Unlike tag 4, a refusal here also resets the last-sent time to 0 before the
                    // job lambda (code 6) is launched on the background dispatcher.
                    PrefsWnd.prefsHelper.setAutoExportLastSent(this$0, 0L);
                }
                // Schedules (or cancels) the daily export according to the stored option.
                Function2<Object, Object, Object> scheduleExport =
                        (scope, continuation) -> AutoExportDailyHelper.INSTANCE.scheduleDailyExport(this$0, (Continuation) continuation);
                AppScope.launch(Dispatchers.getDefault(), scheduleExport);
                return Unit.INSTANCE;
            }
            case 4 -> {
                ActivityResult it = (ActivityResult) r2;
                boolean enable = it.getResultCode() == Activity.RESULT_OK;
                if (!enable) {
                    PrefsAccess.remove(Boolean.FALSE, "auto_backup_enable");
                }
                PrefsWnd this$0 = (PrefsWnd) state.getValue();
                // The daily backup is (re)scheduled whatever the result, as the export is for tag 3.
                Function2<Object, Object, Object> scheduleBackup =
                        (scope, continuation) -> AutoBackupDailyJobs.INSTANCE.scheduleDailyRun(this$0, (Continuation) continuation);
                AppScope.launch(Dispatchers.getDefault(), scheduleBackup);
                return Unit.INSTANCE;
            }
            case 5 -> {
                ActivityResult it = (ActivityResult) r2;
                // The close block runs only on RESULT_OK; any other result does nothing, and tag
                // 16 behaves the same.
                if (it.getResultCode() == Activity.RESULT_OK) {
                    ((Function0) state.getValue()).invoke();
                }
                return Unit.INSTANCE;
            }
            case 6 -> {
                state.setValue(r2);
                return Unit.INSTANCE;
            }
            case 7 -> {
                ChoicePair pair = (ChoicePair) r2;
                MutableState tmp0 = state;
                // Stores first when useFirst is true and second otherwise.
                tmp0.setValue(pair.useFirst ? pair.first : pair.second);
                return Unit.INSTANCE;
            }
            case 8 -> {
                List result = (List) r2;
                MutableState tmp0 = state;
                // Tag 8 is the only case that allows a null holder, in which case the list is
                // simply dropped.
                if (tmp0 != null) {
                    tmp0.setValue(result);
                }
                return Unit.INSTANCE;
            }
            case 9 -> {
                state.setValue(r2);
                return Unit.INSTANCE;
            }
            case 10 -> {
                Boolean bool = (Boolean) r2;
                MutableState tmp0 = state;
                tmp0.setValue(bool);
                return Unit.INSTANCE;
            }
            case 11 -> {
                state.setValue(r2);
                return Unit.INSTANCE;
            }
            case 12 -> {
                state.setValue(r2);
                return Unit.INSTANCE;
            }
            case 13 -> {
                Boolean result = (Boolean) r2;
                MutableState tmp0 = state;
                tmp0.setValue(result);
                return Unit.INSTANCE;
            }
            case 14 -> {
                state.setValue(r2);
                return Unit.INSTANCE;
            }
            case 15 -> {
                // The Float argument is unboxed, then boxed again when it is passed to the held
                // function.
                float result = (Float) r2;
                ((Function1) state.getValue()).invoke(result);
                return Unit.INSTANCE;
            }
            case 16 -> {
                ActivityResult it = (ActivityResult) r2;
                if (it.getResultCode() == Activity.RESULT_OK) {
                    ((Function0) state.getValue()).invoke();
                }
                return Unit.INSTANCE;
            }
            case 17 -> {
                ActivityResult it = (ActivityResult) r2;
                boolean enable = it.getResultCode() == Activity.RESULT_OK;
                if (!enable) {
                    PrefsAccess.remove(Boolean.FALSE, "mua_noty");
                }
                // The flag goes through even when it is false, so a refusal also reaches
                // startForegroundMode.
                Utf8Codec.startUsageMonitoring((PrefsWnd) state.getValue(), enable);
                return Unit.INSTANCE;
            }
            case 18 -> {
                state.setValue(r2);
                return Unit.INSTANCE;
            }
            case 19 -> {
                ActivityResult it = (ActivityResult) r2;
                boolean enable = it.getResultCode() == Activity.RESULT_OK;
                if (!enable) {
                    PrefsAccess.remove(Boolean.FALSE, "laa_noty");
                }
                // As with tag 17, the key is removed on refusal, and the outcome is then passed on
                // to ActiveNotificationList.update.
                ActiveNotificationList.update((PrefsWnd) state.getValue(), enable);
                return Unit.INSTANCE;
            }
            case 20 -> {
                // The only case that returns something other than Unit: the held function's
                // numeric result converted to Float, e.g. an Integer 3 becomes 3.0f.
                return Float.valueOf(((Number) ((Function1) this.state.getValue()).invoke((Float) r2)).floatValue());
            }
            case 21 -> {
                FloatEqualityUtils p03 = (FloatEqualityUtils) r2;
                ((Function1) state.getValue()).invoke(p03);
                return Unit.INSTANCE;
            }
            case 22 -> {
                state.setValue(r2);
                return Unit.INSTANCE;
            }
            default -> {
                Extent result = (Extent) r2;
                // Tags 23 and above end here: the value of remainder(0L) is wrapped in a
                // FloatEqualityUtils and stored.
                long lhs = result.remainder(0L);
                FloatEqualityUtils value = new FloatEqualityUtils(lhs);
                state.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }

    public PrefsResultHandler(MutableState receiver, byte tag) {
        this.tag = tag;
        this.state = receiver;
    }
}
