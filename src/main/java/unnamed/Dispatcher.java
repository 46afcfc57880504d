/*
 * Bundles many small callback roles into one class: the type byte, fixed at construction, picks
 * the role, and value holds the object that role works on. Each interface method casts value to
 * the type it needs, so an instance only answers the methods that match how it was built; calling
 * any other one throws ClassCastException. Constructors either derive value from type (a handler
 * on a looper, a factory chain, a flag, an exception handler) or take it directly from the caller.
 * Static state is a lazily created shared instance guarded by lock, plus a fallback factory used
 * when a reflective lookup fails.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;


import com.android.billingclient.api.BillingResult;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsFrg;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayOfAppWnd;
import com.fasterxml.jackson.core.JsonGenerator;
import com.google.api.client.util.ClassInfo;
import com.google.api.client.util.FieldInfo;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.Dispatchers;
import kotlin.reflect.KClass;
import androidx.loader.content.Loader;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.webkit.WebViewStartUpConfig;

public final class Dispatcher implements MenuCallback, SingleLoaderCallbacks, SearchQueryListener, DatePickListener, ResultListener, ContextProvider, BillingStateListener, GestureListener, TimeSelectListener, ProxyHolder, ProcessFilter, org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface, androidx.core.view.OnApplyWindowInsetsListener {

    /**
     * Chosen once per instance. The constructor branches for types 2,
     * 13 and 14 switch on it; every other method ignores it and relies on value alone.
     */
    public final byte type;
    /**
     * The single piece of per-instance state; its runtime class depends on the role, and
     * setProductList is the only shown method that replaces it after construction.
     */
    public Object value;

    /**
     * The crash guard's role (CrashHandler.install(dispatcher)): value holds the uncaught-exception
     * handler that Choreographer.doFrame crashes are handed to (DeviceUtils' twin reads
     * TaskDispatcher.target the same way).
     */
    public final Object getDefaultHandler() {
        return value;
    }

    /**
     * The kotlinx Mutex role (MutexImpl's lock-cancellation handler, ActionDispatcher kind 26):
     * value is the real kotlinx.coroutines.sync.Mutex, released for owner when the waiter is cancelled.
     */
    public final void dispatchCancel(Object owner) {
        ((kotlinx.coroutines.sync.Mutex) value).unlock(owner);
    }
    public static volatile boolean enabled;
    /**
     * Created on the first getInstance call and reused after that; getInstance reads and writes it
     * while holding lock.
     */
    public static Dispatcher instance;
    public static final Object lock;
    /**
     * Fallback factory used by the type-2 constructor when the reflective lookup fails.
     */
    public static final GeneratedFactory defaultValue;

    static {
        lock = new Object();
        defaultValue = new GeneratedFactory((byte) 1);
    }

    /**
     * Builds the type-1 role: value becomes a LooperHandler built on the given looper, and
     * getInstance supplies a dedicated background looper for it.
     */
    public Dispatcher(Looper looper) {
        this.type = (byte) 1;
        LooperHandler handler = new LooperHandler(looper);
        Looper.getMainLooper();
        this.value = handler;
    }

    public Dispatcher(byte type) {
        this.type = type;
        // Any type other than 13 or 14 captures the default uncaught exception handler as it is
        // at construction time, so a handler installed later is not seen by this instance.
        switch (type) {
            case 2:
                InfoFactory factory;
                try {
                    // Looks the protobuf descriptor factory up by name so the class need not be
                    // present; any failure, including a missing class or method, falls back to
                    // defaultValue.
                    Class clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
                    Method method = clazz.getDeclaredMethod("getInstance");
                    factory = (InfoFactory) method.invoke(null);
                } catch (Exception e) {
                    factory = defaultValue;
                }
                // GeneratedFactory.DEFAULT comes first in the chain, ahead of the descriptor-based
                // or fallback factory.
                InfoFactory[] factories = new InfoFactory[]{GeneratedFactory.DEFAULT, factory};
                FactoryChain builder = new FactoryChain(factories);
                Charset charset = Encodings.CHARSET;
                this.value = builder;
                return;
            case 13:
                // Starts as false.
                this.value = new AtomicBoolean(false);
                return;
            case 14:
                // Hands this partially built instance to the new OwnerTask; value is assigned only
                // after that constructor returns.
                this.value = new OwnerTask(this, (byte) 1);
                return;
            default:
                this.value = Thread.getDefaultUncaughtExceptionHandler();
        }
    }

    /**
     * General role constructor: the caller supplies the object that the chosen role's methods will
     * cast value to.
     */
    public Dispatcher(Object value, byte type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Sets only the type; value stays null here, and of the shown methods only setProductList
     * fills it afterwards.
     */
    public Dispatcher(byte type, boolean flag) {
        this.type = type;
    }

    /**
     * Wraps the callable with a fresh TaskSource and hands both to SchemaBuilder.run, returning
     * the source's task immediately, before the callable has necessarily run.
     * (ML Kit's MLTaskExecutor.scheduleCallable: the callable runs on the "MLHandler" thread and its
     * result or exception completes the task.)
     */
    public static final com.google.android.gms.tasks.Task submit(Callable callable) {
        com.google.android.gms.tasks.TaskCompletionSource source = new com.google.android.gms.tasks.TaskCompletionSource();
        ((LooperHandler) getInstance().value).post(() -> { try { source.setResult(callable.call()); } catch (Exception e) { source.setException(e); } });
        return source.getTask();
    }

    public static final Dispatcher getInstance() {
        Dispatcher handler;
        // Checking and assigning instance inside the lock means concurrent first callers all
        // receive the same object and only one background thread is started.
        synchronized (lock) {
            handler = instance;
            if (handler == null) {
                // The thread is started and its looper fetched before the dispatcher is built on
                // it; HandlerThread.getLooper waits until the started thread has prepared its
                // looper.
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                handler = new Dispatcher(looper);
                instance = handler;
            }
        }
        return handler;
    }

    @Override
    public final Object get() {
        // Type 10 reads the context from a ConfigSource and wraps it in a fresh TransportCreationContext with new
        // helper objects; every other type expects a DelegatingHolder2 and builds a
        // ContextService. Nothing is cached, so each call returns a new object.
        switch (this.type) {
            case 10:
                Context context = (Context) ((ConfigSource) value).context;
                PkgDbMaintenance pkgr = new PkgDbMaintenance((byte) 7);
                ErrorOptions errorOptions = new ErrorOptions((byte) 6);
                return new TransportCreationContext(context, pkgr, errorOptions, (byte) 28);
            default:
                Context context3 = (Context) ((DelegatingHolder2) value).delegate;
                return new ContextService(context3);
        }
    }

    @Override
    public final Executor getBackgroundExecutor() {
        // The three start-up queries delegate straight to the wrapped WebViewStartUpConfig, so its
        // answers pass through unchanged.
        return ((WebViewStartUpConfig) value).getBackgroundExecutor();
    }

    @Override
    public final Context getContext() {
        // Expects value to be a TransportCreationContext, such as one produced by get for type 10, and returns
        // its slot3 cast to Context.
        return ((TransportCreationContext) value).slot3;
    }

    @Override
    public final Set getProfileNamesToLoad() {
        return ((WebViewStartUpConfig) value).getProfilesToLoadDuringStartup();
    }

    @Override
    public final boolean shouldRunUiThreadStartUpTasks() {
        return ((WebViewStartUpConfig) value).shouldRunUiThreadStartUpTasks();
    }

    @Override
    public final boolean shouldSkip() {
        // Always false, whatever the role.
        return false;
    }

    @Override
    public final void setScale(float f) {
        EllipsizedTextView view = (EllipsizedTextView) value;
        view.ripple.applyScale(f);
    }

    @Override
    public final boolean isForeground(ActivityManager.RunningAppProcessInfo info) {
        // Only importance values 100 and 200 count. On a match the first slot of the shared
        // boolean array is set to true and is never reset here, so one matching process during a
        // scan leaves the flag true for the caller to read afterwards.
        if (info.importance != 100 && info.importance != 200) {
            return false;
        } else {
            ((boolean[]) value)[0] = true;
            return true;
        }
    }

    @Override
    public final void onSelectionChanged(ChangeEvent item, boolean flag) {
        // A submenu event first closes the whole menu tree from its root, passing false, before
        // the change is forwarded.
        if (item instanceof SubMenuEvent) {
            ((SubMenuEvent) item).parentMenu.getRootMenu().close(false);
        }
        // Forwarding is skipped when the dhl value holds no callback.
        MenuCallback callback = ((androidx.appcompat.widget.dhl) value).鱘;
        if (callback != null) {
            callback.onSelectionChanged(item, flag);
        }
    }

    @Override
    public final boolean onItemSelected(ChangeEvent item) {
        androidx.appcompat.widget.dhl dhl2 = (androidx.appcompat.widget.dhl) value;
        // Selecting the item already held in 纑 does nothing and returns false. Any other item must
        // be a SubMenuEvent; its menu item id is recorded in 臠 before the callback decides the
        // result, so the id is stored even when no callback is set.
        if (item != dhl2.纑) {
            dhl2.臠 = ((SubMenuEvent) item).menuItem.itemId;
            MenuCallback callback = dhl2.鱘;

            if (callback != null) {
                return callback.onItemSelected(item);
            }
        }
        return false;
    }

    @Override
    public final Loader onCreateLoader(Bundle args) {
        AppListFragment fragment = (AppListFragment) value;
        // Each call builds a new loader from the fragment's loader context, the passed arguments
        // and the adapter's current filter, so a filter change takes effect on the next load.
        return new AppObjReloadLoader(fragment.getLoaderContext(), args, fragment.getAdapter().getFilter());
    }

    @Override
    public final boolean onSearch(String query) {
        FindAppsFrg fragment = (FindAppsFrg) value;
        // Starts background work for the query in the fragment's scope and returns true at once,
        // reporting the search as handled before any results exist.
        // As FindAppsFrg's own onQueryTextSubmit: the query joins the suggestions and is saved as the filter.
        CoroutineLauncher.launch(ContextResolver.scopeOf(fragment), Dispatchers.getIO(), 0, (BinaryInvoker) (scope, cont) -> { if (fragment.suggestionsAdapter != null) fragment.suggestionsAdapter.addSuggestion(query); return WidgetPrefsStore.WIDGET_FIND_APPS.saveFilter(query, (kotlin.coroutines.Continuation) cont); }, 2);
        return true;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat dt) {

        // Type 8 serves a bottom sheet dialog and returns the insets untouched; every other type
        // treats value as a NavigationView and returns the consumed insets.
        switch (type) {
            case 8: {
                SheetDialog sheetDialog = (SheetDialog) value;
                SheetInsetsCallback previousCallback = sheetDialog.insetsCallback;
                // The callback from an earlier pass is removed first, so repeated inset dispatches
                // leave exactly one SheetInsetsCallback in the behavior's list rather than one per
                // dispatch.
                if (previousCallback != null) {
                    sheetDialog.behavior.removeBottomSheetCallback(previousCallback);
                }
                SheetInsetsCallback bottomSheetCallback = new SheetInsetsCallback(sheetDialog.bottomSheet, dt);
                sheetDialog.insetsCallback = bottomSheetCallback;
                bottomSheetCallback.setWindow(sheetDialog.getWindow());
                BottomSheetBehavior behavior = sheetDialog.behavior;
                bottomSheetCallback = sheetDialog.insetsCallback;
                ArrayList callbacks = com.google.android.material.bottomsheet.BottomSheetAccess.callbacks(behavior);
                // Guards against registering the same callback twice.
                if (!callbacks.contains(bottomSheetCallback)) {
                    callbacks.add(bottomSheetCallback);
                }
                return dt;
            }
            default: {
                NavigationView navigationView = (NavigationView) value;
                Rect rect = com.google.android.material.internal.ScrimInsetsAccess.insets(navigationView);
                // The rect is allocated lazily on the first pass and then reused, always holding
                // the latest left, top, right and bottom insets.
                if (rect == null) {
                    rect = new Rect();
                    com.google.android.material.internal.ScrimInsetsAccess.setInsets(navigationView, rect);
                }
                int left = dt.getSystemWindowInsetLeft();
                androidx.core.view.WindowInsetsCompat insetsCompatHolder = dt;
                rect.set(left, dt.getSystemWindowInsetTop(), dt.getSystemWindowInsetRight(), dt.getSystemWindowInsetBottom());
                com.google.android.material.internal.NavigationMenuPresenter navigationMenuPresenter = com.google.android.material.internal.ScrimInsetsAccess.presenter(navigationView);
                int top = dt.getSystemWindowInsetTop();
                // Top padding is recomputed only when the top inset changed; e.g. going from 0 to
                // 48 with no header children and applyTopInset set pads the menu top by 48, while
                // a repeated 48 skips the work.
                if (com.google.android.material.internal.ScrimInsetsAccess.paddingTopDefault(navigationMenuPresenter) != top) {
                    com.google.android.material.internal.ScrimInsetsAccess.setPaddingTopDefault(navigationMenuPresenter, top);
                    // the top inset only pads the menu when there is no header
                    int padding = com.google.android.material.internal.ScrimInsetsAccess.headerLayout(navigationMenuPresenter).getChildCount() > 0 || !com.google.android.material.internal.ScrimInsetsAccess.isBehindStatusBar(navigationMenuPresenter)
                            ? 0
                            : com.google.android.material.internal.ScrimInsetsAccess.paddingTopDefault(navigationMenuPresenter);
                    View menuView = com.google.android.material.internal.ScrimInsetsAccess.menuView(navigationMenuPresenter);
                    menuView.setPadding(0, padding, 0, menuView.getPaddingBottom());
                }
                // The bottom inset is applied on every pass, keeping whatever top padding the view
                // already has.
                View menuView = com.google.android.material.internal.ScrimInsetsAccess.menuView(navigationMenuPresenter);
                menuView.setPadding(0, menuView.getPaddingTop(), 0, dt.getSystemWindowInsetBottom());
                // The header receives the full insets as well.
                ContentCommitter.dispatchInsets(com.google.android.material.internal.ScrimInsetsAccess.headerLayout(navigationMenuPresenter), dt);
                boolean willNotDraw = false;
                // Drawing is turned off when there are no system window insets or when ق is null,
                // and the view is invalidated on the next animation frame in either case.
                if (insetsCompatHolder.getSystemWindowInsets().equals(androidx.core.graphics.Insets.NONE) || com.google.android.material.internal.ScrimInsetsAccess.insetForeground(navigationView) == null) {
                    willNotDraw = true;
                }
                navigationView.setWillNotDraw(willNotDraw);
                navigationView.postInvalidateOnAnimation();
                // Returns the consumed form of the insets rather than the ones passed in.
                return insetsCompatHolder.consumeSystemWindowInsets();
            }
        }
    }

    @Override
    public final void onShow() {

        PercentageChartFrg fragment = (PercentageChartFrg) value;
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        // Only a CategoryUsageLogWnd host records the flag; any other or missing activity is
        // ignored.
        if (activity instanceof CategoryUsageLogWnd) {
            ((CategoryUsageLogWnd) activity).getPager().pagingEnabled = false;
        }
    }

    @Override
    public final void onBillingDisconnected() {
        BillingManager billingManager = (BillingManager) value;
        // Both connection flags are cleared and reconnectDelayMs is reset to 1000.
        billingManager.isReady = false;
        billingManager.isConnecting = false;
        billingManager.reconnectDelayMs = 1000;

        BaseApplication baseApplication = BaseApplication.instance;
        boolean flag = PlaceUtils.isLoggingEnabled();
        String string = "IAB: disconnected";
        // The disconnect message is logged only when logging is enabled.
        if (flag) {
            BaseApplication logger = PlaceUtils.getInstance();

            CrashReporter2.log2(string);
        }
    }

    public final void setProductList(ArrayList list) {
        // An empty list is reported and leaves value unchanged.
        if (!list.isEmpty()) {
            HashSet<Object> productTypes = new HashSet<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                StringPair product = (StringPair) iterator.next();
                // Entries whose 第二显示 is play_pass_subs are ignored when checking that all products
                // share one type; e.g. two entries with the same 第二显示 plus a play_pass_subs entry
                // give one distinct type and are accepted, while two different types are reported
                // and not stored.
                if (!"play_pass_subs".equals(product.second)) {
                    productTypes.add(product.second);
                }
            }
            if (productTypes.size() <= 1) {
                Object productList = ImmutableLists.copyOf(list);

                // The stored list still includes any play_pass_subs entries; they are only
                // excluded from the type check.
                this.value = productList;
            } else {
                Logger3.reportError("All products should be of the same product type.");
            }
        } else {

            Logger3.reportError("Product list cannot be empty.");
        }
    }

    /**
     * Writes obj as JSON through the JsonGenerator held in value, recursing into arrays, iterables
     * and objects; in asks for numbers to be written as strings. A Java null writes nothing at
     * all, which is why the object branch emits a field name only for non-null values.
     */
    public final void writeValue(Object obj, boolean in) throws IOException {

        JsonGenerator jsonGenerator = (JsonGenerator) this.value;

        if (obj == null) {
            return;
        }
        Class cls = obj.getClass();
        // Values DataUtils treats as null become JSON null; this differs from a Java null, which
        // returned above without output.
        if (com.google.api.client.util.Data.isNull(obj)) {
            jsonGenerator.writeNull();
        } else if (obj instanceof String) {
            jsonGenerator.writeString((String) obj);
        } else {
            boolean bool;
            if (obj instanceof Number) {
                // With in set, any number becomes its toString form, e.g. the long 12 is written
                // as the string "12", and the finiteness checks below are skipped.
                if (in) {
                    jsonGenerator.writeString(obj.toString());
                    return;
                }
                if (obj instanceof BigDecimal) {
                    jsonGenerator.writeNumber((BigDecimal) obj);
                } else if (obj instanceof BigInteger) {
                    jsonGenerator.writeNumber((BigInteger) obj);
                } else if (obj instanceof Long) {
                    jsonGenerator.writeNumber(((Long) obj).longValue());
                } else if (obj instanceof Float) {
                    float f = ((Number) obj).floatValue();
                    // Infinite or NaN floats and doubles make the check receive false, since JSON
                    // has no literal for them.
                    com.google.api.client.util.Preconditions.checkArgument((Float.isInfinite(f) || Float.isNaN(f)) ? false : true);
                    jsonGenerator.writeNumber(f);
                } else if ((obj instanceof Integer) || (obj instanceof Short) || (obj instanceof Byte)) {
                    jsonGenerator.writeNumber(((Number) obj).intValue());
                } else {
                    double dObj = ((Number) obj).doubleValue();
                    com.google.api.client.util.Preconditions.checkArgument((Double.isInfinite(dObj) || Double.isNaN(dObj)) ? false : true);
                    jsonGenerator.writeNumber(dObj);
                }
            } else {
                if (obj instanceof Boolean) {
                    jsonGenerator.writeBoolean(((Boolean) obj).booleanValue());
                } else if (obj instanceof IsoDateTime) {
                    jsonGenerator.writeString(((IsoDateTime) obj).formatIso8601());
                } else {
                    // Iterables and arrays become JSON arrays, each element written with the same
                    // in flag.
                    if ((obj instanceof Iterable) || cls.isArray()) {
                        jsonGenerator.writeStartArray();

                        Iterator iterator = com.google.api.client.util.Types.iterableOf(obj).iterator();
                        while (iterator.hasNext()) {
                            writeValue(iterator.next(), in);
                        }
                        jsonGenerator.writeEndArray();
                        return;
                    }
                    if (cls.isEnum()) {

                        // Enum constants are written by their FieldInfo name, or as null when that
                        // name is null.
                        String name = FieldInfo.of((Enum<?>) obj).getName();
                        if (name == null) {
                            jsonGenerator.writeNull();
                            return;
                        } else {
                            jsonGenerator.writeString(name);
                            return;
                        }
                    }
                    jsonGenerator.writeStartObject();
                    // plain maps keep the caller's flag, objects read it from their fields
                    boolean isMap = obj instanceof Map && !(obj instanceof com.google.api.client.util.GenericData);
                    // Plain maps need no class metadata; DataMap instances and other objects look
                    // up per-field info.
                    ClassInfo classInfo = isMap ? null : ClassInfo.of(cls, false);


                    for (Map.Entry entry2 : (Set<Map.Entry>) (Set) com.google.api.client.util.Data.mapOf(obj).entrySet()) {

                        Object obj2 = entry2.getValue();
                        // Null entries are dropped, so no field name is written without a value.
                        if (obj2 != null) {
                            String key = (String) entry2.getKey();
                            if (isMap) {
                                bool = in;
                            } else {

                                // For objects the flag comes from the field: true only when it
                                // carries AsString, so an annotated Long field of 7 is written as
                                // "7" while an unannotated one is written as 7. Keys without
                                // FieldInfo get false.
                                FieldInfo fieldInfo = classInfo.getFieldInfo(key);
                                Field field = fieldInfo == null ? null : fieldInfo.getField();
                                bool = (field == null || field.getAnnotation(com.google.api.client.json.JsonString.class) == null) ? false : true;
                            }
                            jsonGenerator.writeFieldName(key);
                            writeValue(obj2, bool);


                        }
                    }
                    jsonGenerator.writeEndObject();
                }
            }
        }
    }

    /**
     * Resets the reload flag that onLoadFinished sets.
     */
    @Override
    public final void clearFlag() {
        ((AppListFragment) value).pendingReload = false;
    }


    @Override
    public final void onHide() {
        PercentageChartFrg fragment = (PercentageChartFrg) value;
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (activity instanceof CategoryUsageLogWnd) {
            ((CategoryUsageLogWnd) activity).getPager().pagingEnabled = true;
        }
    }

    @Override
    public final void showDay(Date date) {
        // Opens the day log for the chosen date, passing its epoch milliseconds from Date.getTime.
        SelectionLoaderCallbacks callbacks = (SelectionLoaderCallbacks) value;
        CheckyLogOfDayWnd.start(callbacks.fragment.getActivity(), date.getTime());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        AppListFragment fragment = (AppListFragment) value;
        // The reload flag is set before anything else; clearFlag resets it.
        fragment.pendingReload = true;


        // The finished loader is destroyed by its id before the list is reloaded.
        ViewModelProviderFactory.createViewModelProvider(fragment).destroyLoader(loader.getId());

        BaseBundle bundle = ((BundleLoader) loader).parameters;
        boolean resetState = false;
        if (bundle != null) {
            String key = AppListFragment.stateKey;
            // The reset request is a one-shot flag in the loader's arguments: it is read, then
            // cleared in the same bundle so a later delivery with those arguments does not reset
            // again. Missing arguments mean no reset.
            resetState = bundle.getBoolean(key, false);


            if (resetState) {
                bundle.putBoolean(key, false);
            }
        }
        // Reloads with the fragment's current list mode, then refreshes its views.
        fragment.loadApps(fragment.listMode, resetState);

        fragment.updateViews();
    }

    @Override
    public final void onEvent(String str, Bundle bundle) {
        int flags = DetailFragment.NO_FLAGS;
        long time = UsageStatsHelper.getPickedTime(str, bundle);
        // A zero time from the result is ignored and leaves the window's time unchanged.
        if (time != 0L) {
            UsageLogOfDayOfAppWnd usageLogOfDayOfAppWnd = (UsageLogOfDayOfAppWnd) value;
            Object tag = UsageLogOfDayOfAppWnd.Companion;

            usageLogOfDayOfAppWnd.setTime(time);

        }
    }

    /**
     * Does nothing for any role (the loader callbacks' reset).
     */
    @Override
    public final void onLoaderReset() {

    }

    @Override
    public final void onSelectTime(long time) {
        PercentageChartFrg fragment = (PercentageChartFrg) this.value;
        KProperty[] properties = PercentageChartFrg.viewProperties;
        // The selected time is stored first; the seconds value is derived only when the usage
        // cache has loaded, otherwise selectedSeconds keeps its previous value.
        fragment.getUsageStatsViewModel().selectedDate.setValue(time);
        UsageStatsCache usageStatsCache = fragment.getLogViewModel().usageCacheLive.getValue();
        if (usageStatsCache != null) {
            long seconds = usageStatsCache.bucketStart(time);
            fragment.getLogViewModel().selectedDate.setValue(seconds);
        }
    }

    @Override
    public final void onPurchaseUpdated(BillingResult billingResult) {
        ((BillingManager) this.value).onStartConnectionFinished(billingResult, true);
    }

    /**
     * The CoroutineScope role (ContextProvider: kotlinx's ContextScope merged in here): the scope's
     * context is the one this instance holds. Instances of the other kinds are never used as scopes.
     */
    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return (kotlin.coroutines.CoroutineContext) value;
    }

    /** The chart cursor moved (GestureListener; PercentageChartFrg's chart, kind 19): = onSelectTime. */
    @Override
    public final void onCursorMoved(long time) {
        onSelectTime(time);
    }

    /** The chart is touched (kind 19): = onShow, the host window's pager stops swiping while the cursor moves. */
    @Override
    public final void onDown() {
        onShow();
    }

    /** The touch ended (kind 19): = onHide, the pager swipes again. */
    @Override
    public final void onUp() {
        onHide();
    }
}
