/*
 * One object implements many single-method callback interfaces. The constructor stores a kind
 * number and a target, and each callback casts target to the type it expects; methods with several
 * branches switch on kind to choose the work. Callers must pair kind with a target of matching
 * type, because a mismatch only shows as a ClassCastException when the callback runs. Several
 * methods ignore kind and depend only on the target type. The work spans session event encoding,
 * request cleanup, task continuations, reflective object construction, scroll-driven card refresh,
 * drawer closing, activity and fragment results, and Crashlytics component creation.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.MutableLiveData;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;
import com.lorsaza.gphone.uninstaller.setup.RequestPermissionsFragment;
import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public final class CallbackDispatcher2 implements HostOwner, ActivityResultCallback, FragmentResultListener, SuccessContinuation, ObjectConstructor, Deferred.DeferredHandler, ComponentFactory, Continuation, AccessibilityViewCommand, Transformer, IoRunnable, MaterialShapeDrawable.OnCornerSizeChangeListener {

    /**
     * Each method reads kind in its own switch, so the same number can mean different things in
     * different methods, and a value not matched there runs that method's default branch.
     */
    public final int kind;

    /**
     * Typed only as Object; each callback casts it, so its runtime type must fit the branch that
     * kind selects.
     */
    public final Object target;

    public CallbackDispatcher2(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    /**
     * Serializes the session event to a JSON string with SessionEvents.孌.孌 and returns its bytes
     * in TextEncoding.CHARSET; kind is ignored. The getClass() calls throw NullPointerException
     * when the logger or the event is null, the event check coming only after serialization has
     * been attempted.
     */
    @Override
    public Object apply(Object obj) {
        EventGDTLogger eventGDTLogger = (EventGDTLogger) this.target;
        SessionEvent sessionEvent = (SessionEvent) obj;
        eventGDTLogger.getClass();
        String jSONString = SessionEvents.INSTANCE.getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions().encode(sessionEvent);
        sessionEvent.getClass();
        return jSONString.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public void run() throws IOException {
        // Kind 26 closes the target as an UploadBodyProvider; every other kind treats the target
        // as a UrlRequest2.
        switch (this.kind) {
            case 26:
                ((UploadBodyProvider) this.target).close();
                return;
            default:
                UrlRequestController urlRequest2 = (UrlRequestController) this.target;

                UrlRequestState requestState = urlRequest2.requestState;
                // compareAndSet moves the state from 1 to 4 in one atomic step, so if several
                // threads run this, only the one that wins the swap notifies the listener; when
                // the state is anything but 1, nothing happens.
                if (requestState.status.compareAndSet(1, 4)) {
                    urlRequest2.onResponseStarted(requestState.response);
                    return;
                }
                return;
        }
    }

    /**
     * The incoming ConfigContainer is not used; the result is an already completed Task holding
     * the stored FetchResponse, so the next step of the chain receives that response.
     */
    @Override
    public Task then(Object obj) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) this.target;
        ConfigContainer configContainer = (ConfigContainer) obj;
        return Tasks.forResult(fetchResponse);
    }

    /**
     * Kind 13 hands the finished task and the target, as a Runnable, to CrashlyticsWorker.驤; any
     * other kind hands them, the target as a SuccessContinuation, to CrashlyticsWorker.鷖. The
     * checked exceptions in the signature propagate to the caller.
     */
    @Override
    public Object then(Task task) throws InterruptedException, ExecutionException, JSONException {
        switch (this.kind) {
            case 13:
                return CrashlyticsWorkerLambdas.submit((Runnable) this.target, task);
            default:
                return CrashlyticsWorkerLambdas.submitOnSuccess((SuccessContinuation) this.target, task);
        }
    }

    /**
     * Kind 9 builds an instance through the stored no-argument Constructor; any other kind treats
     * the target as a Class and allocates it through UnsafeAllocator.
     */
    @Override
    public final Object construct() {
        int i0 = this.kind;
        Object obj = this.target;
        switch (i0) {
            case 9:
                Constructor<?> constructor = (Constructor<?>) obj;
                try {
                    // Passing null as the argument array to newInstance means no arguments,
                    // matching a no-args constructor.
                    return constructor.newInstance(null);
                } catch (InstantiationException e0) {
                    // An abstract or otherwise uninstantiable class ends here and surfaces as a
                    // RuntimeException naming the constructor.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e0);
                } catch (InvocationTargetException e2) {
                    // When the constructor itself throws, its cause goes to AdUtils.report, which
                    // throws it wrapped in a RuntimeException, so callers of kind 9 never receive
                    // null (the return only satisfies the compiler).
                    AdUtils.report("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2.getCause());
                    return null;
                } catch (IllegalAccessException e3) {
                    // (Gson reads its private ReflectionHelper.RECORD_HELPER here only to initialise the class.)
                    // An access failure is likewise thrown by AdUtils.report as a
                    // RuntimeException.
                    AdUtils.report("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                    return null;
                }
            default:
                Class unsafeAllocator = (Class) obj;
                try {
                    // The instance is created without running any constructor, so its fields start
                    // at their default values; any failure becomes a RuntimeException that
                    // suggests an InstanceCreator, a TypeAdapter or a no-args constructor.
                    return UnsafeAllocator.INSTANCE.newInstance(unsafeAllocator);
                } catch (Exception unused2) {
                    throw new RuntimeException("Unable to create instance of " + unsafeAllocator + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", unused2);
                }
        }
    }

    /**
     * Every branch works only when z is true and, after refreshing its card, calls
     * scrollLayoutWatcher.onUpdate() so the watcher sees the new content; when z is false nothing
     * changes.
     */
    @Override
    public void accept(ScrollLayoutWatcher scrollLayoutWatcher, boolean z) {
        int i = this.kind;
        Refresher viewModel = null;

        Object target = this.target;
        switch (i) {
            case 0:
                SavedViewFragment appOptsCard = (SavedViewFragment) target;
                String tag = SavedViewFragment.TAG;

                FragmentActivity hostActivity = appOptsCard.getActivity();

                View adView = appOptsCard.contentView;
                if (adView == null) {
                    adView = null;
                }

                // The ad is shown only when the host is a BaseActivity and the container is not
                // already visible, so an ad already on screen is not requested again.
                if (z && (hostActivity instanceof BaseActivity) && adView.getVisibility() != View.VISIBLE) {
                    AdManager2 adManager = (AdManager2) ((BaseActivity) hostActivity).GetAdManager();
                    adManager.showAdInContainer(
                        hostActivity,
                        adView,
                        true,
                        true,
                        "/Ad/AppOpts2"
                    );

                    scrollLayoutWatcher.onUpdate();
                }
                return;
            case 15:
                // The "sdcuc" card (DailyCategoryUsageCard's kept copy, CategoryUsageFragment): its view model reloads.
                CategoryUsageFragment dailyCategoryUsageCard = (CategoryUsageFragment) target;
                if (z) {
                    ((CategoryUsageFragment.UsageTimeViewModel) dailyCategoryUsageCard.viewModelLazy.getValue()).refresh();
                    scrollLayoutWatcher.onUpdate();
                    return;
                }
                return;
            case 16:
                DashboardCardFragment cardFour = (DashboardCardFragment) target;
                // Cases 16, 18, 19 and the default branch share one pattern: call handleClick on
                // the card's ClickHandler, then update the watcher.
                if (z) {
                    Refresher clickHandler = (Refresher) (Object) cardFour.viewModel;
                    if (clickHandler != null) {
                        viewModel = clickHandler;
                    }
                    viewModel.handleClick();
                    scrollLayoutWatcher.onUpdate();
                    return;
                }
                String usageStatsHelper = DashboardCardFragment.STATE_KEY;
                return;
            case 17:
                SleepUsageCardFrg sleepUsageCardFrg = (SleepUsageCardFrg) target;
                // Same as the handler cases, except the view model comes from getViewModel().
                if (z) {
                    sleepUsageCardFrg.getViewModel().handleClick();
                    scrollLayoutWatcher.onUpdate();
                    return;
                }
                return;
            case 18:
                UsageCardFragment chartCard = (UsageCardFragment) target;
                if (z) {
                    Refresher clickHandler2 = chartCard.viewModel;
                    if (clickHandler2 != null) {
                        viewModel = clickHandler2;
                    }
                    viewModel.handleClick();
                    scrollLayoutWatcher.onUpdate();
                    return;
                }
                ViewCache usageStatsHelper2 = UsageCardFragment.logger;
                return;
            case 19:
                // The "sduhc" card (HistoryCard's kept copy, UsageCardFragment2): its view model reloads.
                UsageCardFragment2 historyCard = (UsageCardFragment2) target;
                if (z) {
                    historyCard.viewModel.refresh();
                    scrollLayoutWatcher.onUpdate();
                    return;
                }
                return;
            case 20:
                kotlin.reflect.KProperty[] factoryHolder4 = DailyUserTimeModesChartFrg.viewProperties;
                DailyUserTimeModesChartFrg dailyUserTimeModesChartFrg = (DailyUserTimeModesChartFrg) target;
                // The TimeRangeViewModel2 returned by viewModel.getValue() handles the click.
                if (z) {
                    ((TimeRangeViewModel2) dailyUserTimeModesChartFrg.viewModel.getValue()).handleClick();
                    scrollLayoutWatcher.onUpdate();
                    return;
                }
                return;
            default:
                DayUsageFragment dayChartCard = (DayUsageFragment) target;
                if (z) {
                    Refresher clickHandler4 = dayChartCard.viewModel;
                    if (clickHandler4 != null) {
                        viewModel = clickHandler4;
                    }
                    viewModel.handleClick();
                    scrollLayoutWatcher.onUpdate();
                    return;
                }
                ScaleInterpolator factoryHolder2 = DayUsageFragment.ZERO_TAG;
                return;
        }
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        if (!drawerLayout.isDrawerOpen(view) || drawerLayout.getDrawerLockMode(view) == 2) {
            return false;
        }
        drawerLayout.closeDrawer(view, true);
        return true;
    }

    @Override
    public void onActivityResult(Object obj) {
        int i2 = this.kind;
        Object obj2 = this.target;
        switch (i2) {
            case 1:
                RequestPermissionsFragment requestPermissionsFragment = (RequestPermissionsFragment) obj2;
                ActivityResult result = (ActivityResult) obj;
                UsageStatsHelper usageStatsHelper = RequestPermissionsFragment.helper;
                // The permission fragment proceeds only when the result's 灚 field is -1; any other
                // value leaves it waiting.
                if (result.getResultCode() == -1) {
                    requestPermissionsFragment.proceed();
                }
                return;
            case 5:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) obj2;
                ActivityResult activityResult = (ActivityResult) obj;
                // Builds an ActivityResultLambda from the result and the holder and shows it through
                // FragmentUtils.show on the owner, cast to PrefWnd.
                FragmentUtils.show((PrefWnd) categoryViewHolder.items, new ActivityResultLambda(activityResult, categoryViewHolder, null, 9));
                return;
            default:
                CoarseLocOnlyWarningFrg coarseLocOnlyWarningFrg = (CoarseLocOnlyWarningFrg) obj2;
                ActivityResult activityResult2 = (ActivityResult) obj;
                // The result's content is ignored; a BatUtils task for the warning fragment is
                // shown through FragmentUtils.show.
                FragmentUtils.show(coarseLocOnlyWarningFrg, new BatUtils(coarseLocOnlyWarningFrg, null, 6));
                return;
        }
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsPrivates.nativeComponentAvailable((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    /**
     * Most branches first compare the request key str with a sender's class name, so results from
     * other senders leave the target untouched; missing values fall back to null, false, 0 or -1,
     * which skip the update.
     */
    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        Bundle bundle2 = null;
        Long l = null;

        int i = this.kind;

        Object target = this.target;
        switch (i) {
            case 2:
                AskAiWnd askAiWnd = (AskAiWnd) target;
                int i2 = AskAiWnd.INITIAL_INDEX;
                int i3 = DashboardNav.FLAG_NONE;
                // Only results keyed by DashboardNav have their nested ca bundle read, which
                // carries the flag be.
                if (str.equals(DashboardNav.class.getName())) {
                    bundle2 = bundle.getBundle("ca");
                }
                if (bundle2 != null) {
                    long j = UsageStatsHelper.readTime(str, bundle);
                    Long valueOf = Long.valueOf(j);
                    // A time of 0 counts as no selection and ends the branch.
                    if (j != 0) {
                        l = valueOf;
                    }
                    if (l != null) {
                        long longValue = l.longValue();
                        boolean z = bundle2.getBoolean("be", true);
                        AskAiWnd.AskAiViewModel viewModel = askAiWnd.getViewModel();
                        // be (default true) chooses which end to set, and the new value is clamped
                        // against the other: with endTime 1000 a picked start of 1500 becomes
                        // 1000, and with startTime 500 a picked end of 300 becomes 500.
                        if (z) {
                            long j2 = viewModel.endTime;
                            viewModel.startTime = longValue > j2 ? j2 : longValue;
                        } else {
                            long j3 = viewModel.startTime;
                            if (longValue < j3) {
                                longValue = j3;
                            }
                            viewModel.endTime = longValue;
                        }
                        askAiWnd.updateDateButtons();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                SocketPlatform limitedBlockingQueue = CategoryAppsListFrg.ARGS;
                CategoryAppsListFrg categoryAppsListFrg = (CategoryAppsListFrg) target;

                String[] stringArray = null;
                // The string array under pn is read only for PackageCategoryDialogFrg results;
                // when present it starts a CoroutineTask2 through FragmentUtils.show on the
                // fragment's 騹().
                if (str.equals(PackageCategoryDialogFrg.class.getName())) {
                    stringArray = bundle.getStringArray("pn");
                }
                if (stringArray != null) {
                    FragmentUtils.show(categoryAppsListFrg.getViewLifecycleOwner(), new CoroutineTask2(categoryAppsListFrg, stringArray, null, 4));
                    return;
                }
                return;
            case 4:
                CategoryUsageLogWnd categoryUsageLogWnd = (CategoryUsageLogWnd) target;
                int i4 = CategoryUsageLogWnd.PERIOD_DAILY;

                boolean z2 = false;
                // The day-count model is refreshed only when HiddenCategoriesDialog reports true
                // under c.
                if (str.equals(HiddenCategoriesDialog.class.getName())) {
                    z2 = bundle.getBoolean("c", false);
                }
                if (z2) {
                    ((UsageLogModel) categoryUsageLogWnd.usageViewModel.getValue()).refresh();
                    return;
                }
                return;
            case 6:
                DeleteOldDataDialog deleteOldDataDialog = (DeleteOldDataDialog) target;
                String str2 = DeleteOldDataDialog.CONFIRM_ACTION;
                int i5 = DashboardNav.FLAG_NONE;
                // No key comparison happens in this branch; readTime receives the key and bundle,
                // and a result of 0 changes nothing. When dateButton is null the calendar is still
                // updated but no text is set.
                long j4 = UsageStatsHelper.readTime(str, bundle);
                if (j4 != 0) {
                    deleteOldDataDialog.getDataViewModel().calendar.setTimeInMillis(j4);
                    TextView textView = deleteOldDataDialog.dateButton;
                    if (textView != null) {
                        // refreshLabel writes the chosen date on the button (formatCount, a number
                        // format, was a wrong name for it).
                        deleteOldDataDialog.refreshLabel();
                        return;
                    }
                    return;
                }
                return;
            case 22:
                String settingsTag = SettingsFragment.TAG;
                SettingsFragment settingsFragment = (SettingsFragment) target;
                long j5 = 0;
                String str3 = TimePickerDialogFragment.TIME_PICKER_TAG;
                if (str.equals(TimePickerDialogFragment.class.getName())) {
                    j5 = bundle.getLong(TimePickerDialogFragment.KEY_HUT_MILLIS, 0L);
                }
                // 0, also the value when the key does not match, means no time was picked;
                // otherwise KEY_DEFAULT_ENABLED (default true) decides whether the value goes to
                // the loadingState or the secondaryTimeState LiveData, reached through
                // delegates[2] and delegates[4].
                if (j5 != 0) {
                    boolean z;
                    if (str.equals(TimePickerDialogFragment.class.getName())) {
                        z = bundle.getBoolean(TimePickerDialogFragment.KEY_DEFAULT_ENABLED, true);
                    } else {
                        z = true;
                    }
                    if (z) {
                        // The daily time (SettingsFragment writes the picked value into its state).
                        settingsFragment.onTimePicked(true, j5);
                        return;
                    } else {
                        settingsFragment.onTimePicked(false, j5);
                        return;
                    }
                }
                return;
            default:
                EditTimePeriodDialog editTimePeriodDialog = (EditTimePeriodDialog) target;
                int i6 = ResultSender.VERSION;
                if (str.equals(ResultSender.class.getName())) {
                    bundle2 = bundle.getBundle("ca");
                }
                if (bundle2 != null) {
                    // s (default true) chooses start or end; t reads as -1 when absent from the
                    // bundle, which the range check below rejects as a start.
                    boolean z3 = bundle2.getBoolean("s", true);
                    long j6 = -1;
                    if (str.equals(ResultSender.class.getName())) {
                        j6 = bundle.getLong("t", -1);
                    }
                    if (z3) {
                        editTimePeriodDialog.startTime = j6;
                    } else {
                        if (j6 == 0) {
                            // An end of 0 is stored as 24 × 3,600,000 = 86,400,000 ms, so an end
                            // at midnight sorts after every start within the day and passes the
                            // start < end check.
                            j6 = 24 * 3600000;
                        }
                        editTimePeriodDialog.endTime = j6;
                    }
                    editTimePeriodDialog.updateTimeLabels();
                    View view = editTimePeriodDialog.saveButton;
                    long j7 = editTimePeriodDialog.startTime;
                    long j8 = editTimePeriodDialog.endTime;
                    // Save is enabled only when 0 ≤ start < 86,400,000, 1 ≤ end ≤ 86,400,000 and
                    // start < end. Example: start 79,200,000 with a picked end of 0 gives end
                    // 86,400,000 and enables Save; a start of -1 disables it.
                    if (j7 >= j8 || j7 < 0 || j7 >= 86400000 || j8 < 1 || j8 >= 86400001) {
                        if (view != null) {
                            view.setEnabled(false);
                            return;
                        }
                        return;
                    } else if (view != null) {
                        view.setEnabled(true);
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        CrashlyticsRegistrar crashlyticsRegistrar = (CrashlyticsRegistrar) this.target;

        return CrashlyticsPrivates.buildCrashlytics(crashlyticsRegistrar, componentContainer);
    }

    /**
     * MaterialShapeDrawable.OnCornerSizeChangeListener: no kind of this dispatcher is registered
     * as a corner-size listener anywhere, so a change needs no action here.
     */
    @Override
    public final void onCornerSizeChange(float cornerSize) {
    }
}
