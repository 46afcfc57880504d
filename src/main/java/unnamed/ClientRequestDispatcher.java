/*
 * Routes many unrelated callback interfaces through one class: each instance pairs a target object
 * with a kind byte. Each callback switches on kind, casts target to the type that branch expects
 * and forwards to it, so kind and target must be chosen together when the instance is made. The
 * branches cover closing a resource, starting a response listener, ad-dismissal refreshes,
 * reflective instance creation, delegation to Crashlytics helpers, committing input content, drag
 * on long press and fragment results. executeRequest stands apart: it POSTs a gzip-compressed JSON
 * event batch, maps send failures to status codes and parses the reply, its redirect and its NID
 * cookie.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.ClipData;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;
import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import androidx.lifecycle.MutableLiveData;

/**
 * A single instance only ever serves the interface methods that match its kind; calling any other
 * method casts target to the wrong type and throws ClassCastException.
 */
public final class ClientRequestDispatcher implements Runnable2Task, ResultCallback, ProxyHolder, TaskContinuation, Closeable2, ViewHandler, CheckableItem.Listener, BundleListener, androidx.fragment.app.FragmentResultListener, Processor, Resolver, Dispatchable {

    /**
     * Both fields are final, so an instance's branch and target are fixed for its whole lifetime.
     */
    public final byte kind;
    public final Object target;

    public ClientRequestDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run_2() throws IOException {
        // Kind 28 closes the target resource; every other kind treats the target as a
        // UrlRequestController.
        switch (kind) {
            case 28 -> {
                java.io.Closeable resource = (java.io.Closeable) target;
                resource.close();
            }
            default -> {
                UrlRequestController controller = (UrlRequestController) target;
                UrlRequestState state = controller.requestState;
                // compareAndSet moves the status from 1 to 4 atomically, so onResponseStarted
                // fires at most once even if this runs on several threads; any status other than 1
                // makes this a no-op.
                if (state.status.compareAndSet(1, 4)) {
                    controller.onResponseStarted(state.response);
                }
            }
        }
    }

    @Override
    public com.google.android.gms.tasks.Task then(Object object) {
        // The argument must be a SettingsResponse or the cast throws; the returned task comes only
        // from the target source.
        SourceCompletable source = (SourceCompletable) target;
        SettingsResponse settings = (SettingsResponse) object;
        return com.google.android.gms.tasks.Tasks.forResult(source);
    }

    @Override
    public void onCheckedChanged(CheckableItem coordinatorView, boolean shouldBlock) {
        // In every branch the refresh or banner call runs before coordinatorView.dispose(), and
        // both happen only when shouldBlock is true; when it is false the branches only read
        // static fields.
        switch (kind) {
            case 1 -> {
                SavedViewFragment fragment0 = (SavedViewFragment) target;
                String key = SavedViewFragment.SAVED_VIEW_KEY;
                androidx.fragment.app.FragmentActivity activity = fragment0.getActivity();
                View totalLay = fragment0.contentView;
                if (totalLay == null) {
                    totalLay = null;
                }
                // The banner is shown only when the activity is a HostActivity and the content
                // view is currently not VISIBLE.
                if (shouldBlock && activity instanceof HostActivity hostActivity && totalLay.getVisibility() != View.VISIBLE) {
                    AdManager adManager = hostActivity.GetAdManager();
                    adManager.showBanner(activity, totalLay, true, true, "/Ad/AppOpts2");
                    coordinatorView.dispose();
                }
            }
            case 17 -> {
                CategoryUsageFragment adHelper = (CategoryUsageFragment) target;
                var factory17 = CategoryUsageFragment.viewModelFactory;
                if (shouldBlock) {
                    ((Refresher) (Object) adHelper.viewModelLazy.getValue()).refresh();
                    coordinatorView.dispose();
                }
            }
            case 18 -> {
                DashboardCardFragment scaleInterpolator = (DashboardCardFragment) target;
                Object baseViewModel2 = scaleInterpolator.viewModel;
                Refresher delegate2;
                if (baseViewModel2 != null) {
                    delegate2 = (Refresher) baseViewModel2;
                } else {
                    delegate2 = null;
                }
                // Same pattern as kinds 20, 21 and the default: refresh the view model taken from
                // the target, then dispose the coordinator view.
                if (shouldBlock) {
                    delegate2.refresh();
                    coordinatorView.dispose();
                } else {
                    var logger = DashboardCardFragment.STATE_KEY;
                }
            }
            case 19 -> {
                SummaryListFragment summaryListFragment = (SummaryListFragment) target;
                var listKey = SummaryListFragment.listKey;
                if (shouldBlock) {
                    summaryListFragment.getViewModel().refresh();
                    coordinatorView.dispose();
                }
            }
            case 20 -> {
                UsageCardFragment summaryRangeHolder = (UsageCardFragment) target;
                Refresher baseViewModel3 = summaryRangeHolder.viewModel;
                Refresher delegate3;
                if (baseViewModel3 != null) {
                    delegate3 = baseViewModel3;
                } else {
                    delegate3 = null;
                }
                if (shouldBlock) {
                    delegate3.refresh();
                    coordinatorView.dispose();
                } else {
                    var logger = UsageCardFragment.logger;
                }
            }
            case 21 -> {
                UsageCardFragment2 baseRefreshFragment = (UsageCardFragment2) target;
                Refresher baseViewModel2 = baseRefreshFragment.viewModel;
                Refresher delegate2;
                if (baseViewModel2 != null) {
                    delegate2 = baseViewModel2;
                } else {
                    delegate2 = null;
                }
                if (shouldBlock) {
                    delegate2.refresh();
                    coordinatorView.dispose();
                } else {
                    var refKey = UsageCardFragment2.refKey;
                }
            }
            case 22 -> {
                LogModel logModel = (LogModel) target;
                var logKey = LogModel.LOG_KEY;
                if (shouldBlock) {
                    ((Refresher) logModel.viewModel.getValue()).refresh();
                    coordinatorView.dispose();
                }
            }
            // Covers every kind not listed above, including values never assigned elsewhere, so
            // any unexpected kind ends up casting target to UsageListFragment.
            default -> {
                UsageListFragment usageListFragment = (UsageListFragment) target;
                Refresher delegate = (Refresher) (Object) usageListFragment.viewModel;
                if (delegate == null) delegate = null;
                if (shouldBlock) {
                    delegate.refresh();
                    coordinatorView.dispose();
                } else {
                    var logger8 = UsageListFragment.ZERO_TAG;
                }
            }
        }
    }

    @Override
    public Object createInstance() {
        // Kind 11 calls the target's no-arg constructor reflectively; any other kind treats target
        // as a Class and asks InstanceFactory.INSTANCE for an instance.
        return switch (kind) {
            case 11 -> {
                Constructor<?> constructor = (Constructor<?>) target;
                Object instance = null;

                try {
                    // A null argument array is accepted by Constructor.newInstance when the
                    // constructor takes no parameters.
                    instance = constructor.newInstance((Object[]) null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ConstructorNames.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The constructor's own exception, not the InvocationTargetException wrapper,
                    // is handed to Failures.throwRuntime as the cause.
                    Failures.throwRuntime("Failed to invoke constructor '" + ConstructorNames.describe(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    var recordReflection = ConstructorNames.DEFAULT_HANDLER;
                    Failures.throwRuntime("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
                yield instance;
            }
            default -> {
                Class<?> target = (Class<?>) this.target;

                try {
                    // Any exception from the factory is wrapped in a RuntimeException that names
                    // the class and suggests registering an InstanceCreator or TypeAdapter.
                    yield com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(target);
                } catch (Exception unexpectedException) {
                    throw new RuntimeException(
                            "Unable to create instance of "
                                    + target
                                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            unexpectedException
                    );
                }
            }
        };
    }

    @Override
    public Object process(com.google.android.gms.tasks.Task task) throws Exception {
        // Kind 15 passes target as a Runnable and all other kinds pass it as a TaskContinuation,
        // each to a different CrashlyticsWorker static helper along with the task.
        return switch (kind) {
            case 15 -> CrashlyticsWorkerLambdas.submit((Runnable) target, task);
            default -> CrashlyticsWorkerLambdas.submitOnSuccess(result -> (com.google.android.gms.tasks.Task) ((TaskContinuation) target).then(result), task);
        };
    }

    /**
     * The holder carries the request inputs by position: first is the URL, second the EventBatch,
     * third an optional NID cookie value and fourth an optional API key.
     */
    public TransportResponse executeRequest(MultiTypeHolder multiTypeHolder) throws IOException {
        TransportConfig transportConfig = (TransportConfig) target;
        URL url = (URL) multiTypeHolder.first;

        if (Log.isLoggable(TagLogUtils.buildTag("CctTransportBackend"), Log.INFO)) {
            String.format("Making request to: %s", url);
        }

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is 30 s and the read timeout is 130 s. Redirects are not followed
        // automatically, so 301, 302 and 307 reach the branch below, which returns the Location
        // URL to the caller.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(130000);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/5.0.0 android/");
        // The body is always gzip-compressed, hence Content-Encoding. Accept-Encoding lets the
        // server reply in gzip, which the response path detects from its Content-Encoding header.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");

        String nid = (String) multiTypeHolder.third;
        // The cookie has the same form as the value this method pulls from Set-Cookie and returns
        // in TransportResponse.
        if (nid != null) {
            connection.setRequestProperty("Cookie", "NID=".concat(nid));
        }

        String apiKey = (String) multiTypeHolder.fourth;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Only failures while sending the body are mapped to 500/400 responses.
        try {
            // The BufferedWriter is never closed, so the explicit flush after finish() is what
            // moves the buffered JSON into the gzip stream. Try-with-resources then closes the
            // GZIPOutputStream, which writes the gzip trailer, and then the connection's output
            // stream. Skipping the flush would send a truncated body.
            try (OutputStream output = connection.getOutputStream();
                 GZIPOutputStream outputStream = new GZIPOutputStream(output)) {
                var authStep = transportConfig.authStep;
                EventBatch batch = (EventBatch) multiTypeHolder.second;
                var outputStreamWriter = new OutputStreamWriter(outputStream);
                var writer = new BufferedWriter(outputStreamWriter);

                var encoderConfig = (EncoderConfig) authStep.payload;
                var eventWriter = new JsonEncoderSession(
                        writer,
                        encoderConfig.encoders,
                        encoderConfig.valueEncoders,
                        encoderConfig.fallbackEncoder,
                        encoderConfig.ignoreNulls
                );
                eventWriter.add(batch);
                eventWriter.close();
                eventWriter.writer.flush();
            }
        } catch (UnknownHostException | ConnectException e) {
            TagLogUtils.checkErrorLoggable("CctTransportBackend");
            return new TransportResponse(500, null, 0L, null);
        } catch (EncodingFailedException | IOException e) {
            TagLogUtils.checkErrorLoggable("CctTransportBackend");
            return new TransportResponse(400, null, 0L, null);
        }

        // This call is outside the try, so an I/O error while reading the status propagates to the
        // caller instead of being mapped to a code.
        int responseCode = connection.getResponseCode();

        if (Log.isLoggable(TagLogUtils.buildTag("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", responseCode);
        }

        TagLogUtils.logDebug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TagLogUtils.logDebug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // For 301, 302 and 307 the Location header is returned as the redirect URL with a
        // next-request time of 0. Any other code except 200 is returned with no URL, time or
        // cookie.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new TransportResponse(responseCode, null, 0L, null);
            }

            // The body is decompressed only when the server marks it as gzip; otherwise the raw
            // stream is read. Both streams are closed when the block exits.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream contentStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream) {
                InputStreamReader inputStreamReader = new InputStreamReader(contentStream);
                // The parsed value becomes nextRequestMillis in the response.
                long nextRequestMillis = com.google.android.datatransport.cct.internal.LogResponse.fromJson(new BufferedReader(inputStreamReader)).getNextRequestWaitMillis();

                String contentString = connection.getHeaderField("Set-Cookie");
                String cookie = null;
                if (contentString != null) {
                    // Example: "NID=abc; Path=/; HttpOnly" splits on ";" into three parts. The
                    // first is trimmed and split on its first "=" into ["NID", "abc"], giving
                    // cookie "abc". The limit of 2 keeps later "=" characters, so "NID=a=b" yields
                    // "a=b". If no part is named NID, the cookie stays null.
                    String[] cookieArray = contentString.split(";");
                    for (String c : cookieArray) {
                        String[] pair = c.trim().split("=", 2);
                        if (pair.length == 2 && pair[0].equals("NID")) {
                            cookie = pair[1];
                            break;
                        }
                    }
                }

                return new TransportResponse(responseCode, null, nextRequestMillis, cookie);
            }
        } else {
            String location = connection.getHeaderField("Location");
            // A missing or malformed Location makes new URL throw MalformedURLException, which
            // propagates as an IOException.
            URL redirectUrl = new URL(location);
            return new TransportResponse(responseCode, redirectUrl, 0L, null);
        }
    }

    @Override
    public void onResult(Object object) {
        // Kind 0 forwards the result to the ResultConsumer held by the delegate. Otherwise the
        // result must be an ActivityResult, and the fragment launches a ScopedTask of kind 11
        // without reading it.
        switch (kind) {
            case 0 -> {
                MutableState delegateMarker0 = (MutableState) target;
                var function1 = (kotlin.jvm.functions.Function1) delegateMarker0.getValue();
                function1.invoke(object);
            }
            default -> {
                CoarseLocOnlyWarningFrg fragment = (CoarseLocOnlyWarningFrg) target;
                ActivityResult result = (ActivityResult) object;
                fragment.updateVisibility();
            }
        }

    }

    /**
     * On API 25 or higher with flag bit 1 set, read permission on the content is requested first,
     * and any failure returns false before anything is committed. The content info is then added
     * to a copy of the options. Passing null options yields a fresh Bundle, and the caller's
     * Bundle is never modified.
     */
    public boolean commitContent(AtomicHolder atomicHolder, int flag, Bundle options) {
        View inputTarget = (View) this.target;
        int deviceVersion = Build.VERSION.SDK_INT;

        if (deviceVersion >= 25 && (flag & 1) != 0) {
            try {
                ((androidx.core.view.inputmethod.InputContentInfoCompat) atomicHolder.value).requestPermission();
            } catch (Exception e) {
                return false;
            }

            Parcelable parcelableExtra = (Parcelable) ((androidx.core.view.inputmethod.InputContentInfoCompat) atomicHolder.value).unwrap();
            Bundle modifiableOptions = options == null ? new Bundle() : new Bundle(options);
            modifiableOptions.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelableExtra);
            options = modifiableOptions;
        }

        androidx.core.view.inputmethod.InputContentInfoCompat inputInfo =  (androidx.core.view.inputmethod.InputContentInfoCompat) atomicHolder.value;
        // The clip carries the content's description and content URI; the link URI and extras are
        // set on the builder afterwards.
        var clipData = new ClipData(
                inputInfo.getDescription(),
                new ClipData.Item(inputInfo.getContentUri())
        );

        ClipBuilder inputConnectionCompat;
        // API 31 and higher use ClipBuilder31; older versions fill the legacy builder's fields
        // directly. Both builders get flags 2 and the same clip.
        if (deviceVersion >= 31) {
            inputConnectionCompat = new ClipBuilder31(clipData, 2);
        } else {
            ClipBuilderLegacy legacyBuilder = new ClipBuilderLegacy();
            inputConnectionCompat = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.flags = 2;
        }
        inputConnectionCompat.setUri(inputInfo.getLinkUri());
        inputConnectionCompat.setExtras(options);

        // Returns true only when ContentCommitter.commit returns null.
        return ContentCommitter.commit(inputTarget, inputConnectionCompat.build()) == null;
    }

    @Override
    public void registerNativeComponent(Delegate nativeComponent) {
        CrashlyticsPrivates.nativeComponentAvailable((CrashlyticsNativeComponentDeferredProxy) target, nativeComponent);
    }

    @Override
    public Object getComponent(ConfigLoader config) {
        return CrashlyticsPrivates.buildCrashlytics((CrashlyticsRegistrar) target, (com.google.firebase.components.ComponentContainer) config);
    }

    @Override
    public boolean onLongPress(View view) {
        androidx.drawerlayout.widget.DrawerLayout dragHelper = (androidx.drawerlayout.widget.DrawerLayout) target;

        // A long press starts a drag only for a draggable view whose drag state is not 2;
        // returning true consumes the press, and returning false leaves it to other handlers.
        if (!dragHelper.isDrawerOpen(view) || dragHelper.getDrawerLockMode(view) == 2) {
            return false;
        }

        dragHelper.closeDrawer(view, true);
        return true;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Each kind reads only the keys of its own dialog result, and most branches first check
        // that requestKey equals the expected class name.
        switch (kind) {
            case 2 -> {
                AiDailySummaryWnd summaryWnd = (AiDailySummaryWnd) target;
                var initialIndex = AiDailySummaryWnd.NO_FLAGS;
                var key = DetailFragment.NO_FLAGS;

                // A result of 0 means no time was picked, and the event is ignored.
                long result = PolicyUtils.getRequestTime(requestKey, bundle);
                if (result != 0L) {
                    if (summaryWnd.getViewModel().isLoading()) {
                        long currentTime = System.currentTimeMillis();
                        // Limits the toast to one per 2000 ms while loading. With lastToastMillis
                        // 10,000, a result at 11,500 gives 1,500 and no toast; at 12,100 it gives
                        // 2,100, so the toast shows and the timestamp moves to 12,100.
                        if (currentTime - summaryWnd.lastToastMillis > 2000L) {
                            summaryWnd.lastToastMillis = currentTime;
                            ToastHelper.show(summaryWnd, 2131886437, Toast.LENGTH_SHORT);
                        }
                    } else {
                        summaryWnd.getViewModel().setSelectedDate(result, false);
                    }
                }
            }
            case 3 -> {
                androidx.compose.runtime.MutableIntState counter = (androidx.compose.runtime.MutableIntState) target;
                counter.setIntValue(counter.getIntValue() + 1);
            }
            case 4 -> {
                AskAiWnd askAiWnd = (AskAiWnd) target;
                var initialIndex = AskAiWnd.INITIAL_INDEX;

                BaseBundle ca = null;
                // The nested "ca" bundle is read only when the result comes from DetailFragment;
                // any other key, or a missing bundle, returns early.
                if (DebugLog.areEqual(requestKey, DetailFragment.class.getName())) {
                    ca = bundle.getBundle("ca");
                }

                if (ca == null) {
                    return;
                }

                long resultTime = PolicyUtils.getRequestTime(requestKey, bundle);
                Long time = null;
                if (resultTime != 0L) {
                    time = resultTime;
                }

                if (time == null) {
                    return;
                }

                long timestamp = time.longValue();
                // A missing "be" defaults to editing the start. The picked time is clamped so the
                // range never inverts: with endTime 1,000, a start pick of 1,500 stores 1,000. An
                // end pick earlier than startTime stores startTime.
                boolean isStart = ca.getBoolean("be", true);
                AskAiWnd.AskAiViewModel viewModel = askAiWnd.getViewModel();

                if (isStart) {
                    long absoluteEndTime = viewModel.endTime;
                    viewModel.startTime = timestamp > absoluteEndTime ? absoluteEndTime : timestamp;
                } else {
                    long absoluteStartTime = viewModel.startTime;
                    viewModel.endTime = timestamp < absoluteStartTime ? absoluteStartTime : timestamp;
                }

                askAiWnd.updateDateButtons();
            }
            case 5 -> {
                AppSelectionFragment appSelectionFragment = (AppSelectionFragment) target;
                var serializer = AppSelectionFragment.SERIALIZER;

                String[] packageNames;

                // Package names are accepted only from a PackageKeys result; a null array ends the
                // handler without launching the kind 14 task.
                if (DebugLog.areEqual(requestKey, PackageCategoryDialogFrg.class.getName())) {
                    packageNames = bundle.getStringArray("pn");
                    appSelectionFragment.pickedCategory = bundle.getInt("sc", -1);
                } else {
                    packageNames = null;
                }

                if (packageNames == null) {
                    return;
                }

                ScopeHelper.launch(appSelectionFragment.getScope(), new PackageTask(appSelectionFragment, packageNames, null, (byte) 14));
            }
            case 6 -> {
                CategoryUsageLogWnd categoryUsageLogWnd = (CategoryUsageLogWnd) target;
                var pageIndex = CategoryUsageLogWnd.PERIOD_DAILY;

                boolean requestState = false;

                // Reloads the usage log only when the HiddenCategoriesDialog result has "c" set to
                // true; a missing key counts as false.
                if (DebugLog.areEqual(requestKey, HiddenCategoriesDialog.class.getName())) {
                    requestState = bundle.getBoolean("c", false);
                }

                if (requestState) {
                    ((UsageLogModel)categoryUsageLogWnd.usageViewModel.getValue()).reload();
                }
            }
            case 8 -> {
                DateFilterFragment dateFilterFragment = (DateFilterFragment) target;
                var filterKey = DateFilterFragment.FILTER_KEY;
                var key = DetailFragment.NO_FLAGS;

                long result = PolicyUtils.getRequestTime(requestKey, bundle);
                if (result != 0L) {
                    // The calendar is updated even when timeView is null; the label is refreshed
                    // only while the view exists.
                    dateFilterFragment.getState().calendar.setTimeInMillis(result);
                    TextView timeView = dateFilterFragment.timeView;
                    if (timeView != null) {
                        dateFilterFragment.refreshTime();
                        timeView.setText(DateUtil.formatDateShort(dateFilterFragment.getState().calendar.getTimeInMillis()));
                    }
                }

            }
            case 24 -> {
                CoarseLocModel coarseLocModel = (CoarseLocModel) target;
                var limitKey = CoarseLocModel.LIMIT_MILLIS;

                String tag = TimeLimitDialog.TAG_TIME_PICKER;

                boolean enabled = true;
                long time = 0L;

                // A time of 0, whether from a missing key or a different requestKey, ends the
                // handler. When "enabled" is true the locked limit at PROPERTIES[2] receives the
                // time; otherwise the unlocked limit at PROPERTIES[4] does.
                if (requestKey.equals(TimeLimitDialog.class.getName())) {
                    time = bundle.getLong(TimeLimitDialog.KEY_LIMIT_MILLIS, 0L);
                }

                if (time == 0L) {
                    return;
                }

                if (requestKey.equals(TimeLimitDialog.class.getName())) {
                    enabled = bundle.getBoolean(TimeLimitDialog.KEY_ENABLED, true);
                }

                if (enabled) {
                    CoarseLocModel.Limits limits = coarseLocModel.getLimits();
                    var locked = limits.lockedLimit;
                    MutableLiveData callback = (MutableLiveData) locked.getValue(limits, CoarseLocModel.Limits.PROPERTIES[2]);

                    callback.setValue(time);
                } else {
                    CoarseLocModel.Limits limits = coarseLocModel.getLimits();
                    var locked = limits.unlockedLimit;
                    MutableLiveData callback = (MutableLiveData) locked.getValue(limits, CoarseLocModel.Limits.PROPERTIES[4]);

                    callback.setValue(time);
                }
            }
            default -> {
                AutoRefreshModel autoRefreshModel = (AutoRefreshModel) target;
                var key = AutoRefreshKeys.KEY_FLAGS;

                BaseBundle ca = null;

                if (DebugLog.areEqual(requestKey, AutoRefreshKeys.class.getName())) {
                    ca = bundle.getBundle("ca");
                }

                if (ca == null) {
                    return;
                }

                // A missing "s" defaults to true. Because ca is non-null only when requestKey
                // matched AutoRefreshKeys, isSyncStr is always true here and "t" is always read,
                // with -1 as its default.
                boolean synced = ca.getBoolean("s", true);
                var syncStr = AutoRefreshKeys.class.getName();
                boolean isSyncStr = DebugLog.areEqual(requestKey, syncStr);

                var syncFreq = -1L;
                if (isSyncStr) {
                    long time = bundle.getLong("t", -1L);
                    syncFreq = time;
                } else {
                    syncFreq = -1L;
                }

                if (synced) {
                    autoRefreshModel.refreshInterval = syncFreq;
                } else {
                    // For the fallback interval, 0 becomes 86,400,000 ms, which is 24 hours; any
                    // other value, including -1, is stored unchanged.
                    long fallbackValue = syncFreq == 0L ? 86400000L : syncFreq;
                    autoRefreshModel.fallbackInterval = fallbackValue;
                }

                // The model is saved before the toggle state is recomputed from both stored
                // intervals.
                autoRefreshModel.save();
                View toggleView = autoRefreshModel.toggleView;

                var refreshInterval = autoRefreshModel.refreshInterval;
                var fallbackInterval = autoRefreshModel.fallbackInterval;

                // The toggle is enabled only when 0 ≤ refresh < fallback ≤ 86,400,000 and refresh
                // < 86,400,000. For example, refresh 3,600,000 with fallback 86,400,000 enables
                // it; refresh -1 or refresh equal to fallback disables it.
                if (refreshInterval < fallbackInterval && 0L <= refreshInterval && refreshInterval < 86400000L && 1L <= fallbackInterval && fallbackInterval < 86400001L) {
                    if (toggleView != null) {
                        toggleView.setEnabled(true);
                    }
                } else if (toggleView != null) {
                    toggleView.setEnabled(false);
                }
            }
        }

    }

    /** ResultCallback's form of onResult(Object) (the billing result goes to the same dispatch). */
    @Override
    public void onResult(com.android.billingclient.api.BillingResult result) {
        onResult((Object) result);
    }

    /**
     * Resolver's method: no kind of this dispatcher resolves typefaces itself, so like the other
     * methods it casts target to the type the call expects and hands the request on.
     */
    @Override
    public androidx.compose.runtime.State resolve(androidx.compose.ui.text.font.TypefaceRequest request) {
        return ((Resolver) target).resolve(request);
    }
}
