/*
 * View model of the first-run setup wizard (AppSetupWnd, Compose). The wizard walks the list of
 * requirements AppSetupWnd hands it (query-all-packages agreement, usage access, notifications,
 * doze whitelist, building the package table, restoring usage history): an intro checklist, one
 * detail step per unmet requirement, a checkpoint after each one, and a final summary. Skipped
 * requirements count as met. The active requirement key is kept under "bl_setup_active_step".
 * The two background jobs (package table build, activity database restore) report through
 * ActionStatusReceiver into the sync and activity-db states.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class StepDetailHandler extends AndroidViewModel implements ContextInitializer {
    public static final String KEY_ACTIVE_STEP = "bl_setup_active_step";

    /** Filled by AppSetupWnd before the first refresh. */
    public BillingCallbackWrapper requirements;
    public String appTitle;
    /** Ends the wizard; invoked with the window from the ALL_DONE step. */
    public Function1 onDone;

    /** Keys of the requirements the user skipped; they count as met. */
    public final Set<String> skippedSteps = new LinkedHashSet<>();
    /** Key of the requirement shown on STEP_DETAIL, or null. */
    public String currentStepKey;
    public long lastClickTime;
    public final PrefStore prefs;

    public final MutableState<ChecklistStep> step = state(ChecklistStep.CHECKLIST_INTRO);
    public final MutableState<String> title = state(null);
    public final MutableState<String> subtitle = state(null);
    public final MutableState<String> footer = state(null);
    public final MutableState<String> buttonLabel = state(null);
    public final MutableState<Boolean> buttonEnabled = state(Boolean.TRUE);
    /** Label of the page's second button (BaseSetupFragment.setNegativeAction); null = hidden. */
    public final MutableState<String> extraButtonLabel = state(null);
    /** Busy: a requirement's action or a click is being handled. */
    public final MutableState<Boolean> loading = state(Boolean.FALSE);
    public final MutableState<Boolean> errorShown = state(Boolean.FALSE);
    /** The requirements that apply on this device, in list order. */
    public final MutableState<List<PermissionType>> items = state(Collections.<PermissionType>emptyList());

    /** Package table build (AppScanner) job. */
    public final MutableState<Boolean> syncRunning = state(Boolean.FALSE);
    public final MutableState<String> syncStatusText = state(null);
    public ActionStatusReceiver syncReceiver;
    /** Activity database restore (usage history) job. */
    public final MutableState<Boolean> activityDbInitRunning = state(Boolean.FALSE);
    public final MutableState<String> activityDbStatusText = state(null);
    public ActionStatusReceiver activityDbReceiver;
    /** Days of usage history to restore (0 = none, 7, 15, 31). */
    public final MutableIntState restoreDays = SnapshotIntStateKt.mutableIntStateOf(7);
    /** Saved state of the wizard: the skipped requirement keys survive process death under "bl_setup_skipped_steps". */
    public final SavedStateHandle analytics;

    public StepDetailHandler(Application application) {
        this(application, new SavedStateHandle());
    }

    /** The constructor the default (saved-state) factory picks. */
    public StepDetailHandler(Application application, SavedStateHandle savedState) {
        super(application);
        analytics = savedState;
        Object skipped = savedState.get("bl_setup_skipped_steps");
        if (skipped instanceof List) {
            for (Object key : (List) skipped) {
                skippedSteps.add(String.valueOf(key));
            }
        }
        prefs = MultiProcessPreferencesManager.getPreferences(application, SetupChecks.PREFS);
        currentStepKey = prefs.getString(KEY_ACTIVE_STEP, null);
    }

    private static <T> MutableState<T> state(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** Stores the active requirement key (null removes it: the editor and the provider drop a null string). */
    public void saveActiveStep(String key) {
        PrefsEditor editor = new PrefsEditor(prefs);
        editor.putString(KEY_ACTIVE_STEP, key);
        editor.apply();
    }

    public void setBusy(boolean busy) {
        loading.setValue(busy);
        refreshButton();
    }

    public void setErrorShown(boolean shown) {
        errorShown.setValue(shown);
    }

    /** The requirement of the active step, or null. */
    public PermissionType getCurrentRequirement() {
        if (currentStepKey == null || requirements == null) {
            return null;
        }
        return (PermissionType) ((LinkedHashMap) requirements.secondary).get(currentStepKey);
    }

    /** Goes to the first unmet requirement (remembering its key), or to ALL_DONE when none is left. */
    /** ContextInitializer: moves on to the next unmet step (handleMissingStep). */
    @Override
    public void init(Context context) {
        handleMissingStep(context);
    }

    public void handleMissingStep(Context context) {
        PermissionType next = requirements == null ? null : requirements.findUnmetRequirement(context, skippedSteps);
        if (next == null) {
            moveTo(context, ChecklistStep.ALL_DONE);
        } else {
            currentStepKey = next.getKey();
            saveActiveStep(currentStepKey);
            moveTo(context, ChecklistStep.STEP_DETAIL);
        }
    }

    public void moveTo(Context context, ChecklistStep target) {
        step.setValue(target);
        loading.setValue(Boolean.FALSE);
        if (target == ChecklistStep.ALL_DONE) {
            currentStepKey = null;
            saveActiveStep(null);
        }
        refresh(context);
    }

    /**
     * Re-checks the requirements (on resume and after a permission result): a detail step whose
     * requirement is now met goes on to the checkpoint; then the texts of the step are set.
     */
    public void refresh(Context context) {
        List<PermissionType> applicable = new ArrayList<>();
        if (requirements != null) {
            for (PermissionType type : (List<PermissionType>) requirements.payload) {
                if (type.isGranted()) {
                    applicable.add(type);
                }
            }
        }
        items.setValue(applicable);
        ChecklistStep current = step.getValue();
        PermissionType requirement = getCurrentRequirement();
        if (current == ChecklistStep.STEP_DETAIL && (requirement == null
                || BillingCallbackWrapper.isRequirementMet(requirement, context, skippedSteps))) {
            loading.setValue(Boolean.FALSE);
            current = requirements != null && requirements.findUnmetRequirement(context, skippedSteps) == null
                    ? ChecklistStep.ALL_DONE : ChecklistStep.CHECKLIST_CHECKPOINT;
            step.setValue(current);
        }
        int done = 0;
        for (PermissionType type : applicable) {
            if (BillingCallbackWrapper.isRequirementMet(type, context, skippedSteps)) {
                done++;
            }
        }
        switch (current) {
            case CHECKLIST_INTRO:
                title.setValue(appTitle);
                subtitle.setValue(null);
                buttonLabel.setValue(context.getString(R.string.bl_setup_start));
                break;
            case STEP_DETAIL:
                title.setValue(requirement != null ? context.getString(requirement.getTitleRes()) : appTitle);
                subtitle.setValue(null);
                buttonLabel.setValue(context.getString(R.string.bl_setup_next));
                break;
            case CHECKLIST_CHECKPOINT:
                title.setValue(appTitle);
                subtitle.setValue(null);
                buttonLabel.setValue(context.getString(R.string.bl_setup_next));
                break;
            default:
                title.setValue(context.getString(R.string.bl_setup_done));
                subtitle.setValue(appTitle);
                buttonLabel.setValue(context.getString(R.string.bl_setup_done));
                break;
        }
        footer.setValue(done + "/" + applicable.size());
        refreshButton();
    }

    /**
     * The wizard's progress as the old step pages name it: not started on the intro, all done on
     * the last step; in between, the furthest of permissions granted (permissionsDone), package
     * table built, usage history restore started.
     */
    public SetupStep getSetupStep(Context context, boolean permissionsDone) {
        ChecklistStep current = step.getValue();
        if (current == ChecklistStep.CHECKLIST_INTRO) {
            return SetupStep.GET_STARTED;
        }
        if (current == ChecklistStep.ALL_DONE || UsageDb.isActDbInitialized(context)) {
            return SetupStep.RESTORE_USAGE_DONE;
        }
        if (!UsageDb.isInitDbPending(context)) {
            return SetupStep.BUILD_PKG_TBL_DONE;
        }
        return permissionsDone ? SetupStep.REQUEST_PERMISSION_DONE : SetupStep.GET_STARTED;
    }

    private void refreshButton() {
        buttonEnabled.setValue(!loading.getValue() && !syncRunning.getValue() && !activityDbInitRunning.getValue());
    }

    @Override
    protected void onCleared() {
        Context context = getApplication();
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(syncReceiver);
            syncReceiver = null;
        }
        if (activityDbReceiver != null) {
            ReceiverHelper.unregisterReceiverSafely(context, activityDbReceiver);
            activityDbReceiver = null;
        }
    }
}
