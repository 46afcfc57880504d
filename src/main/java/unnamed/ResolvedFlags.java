/*
 * Holds one int variant and one Object kind, and serves many unrelated callback interfaces from
 * that single pair: each constructor fixes the variant and the object kind points at, and each
 * method casts kind to the type it needs. A method must therefore be called only on an instance
 * built with the matching kind, or the cast fails. The switch-based callbacks (onPause, onSettled,
 * onResume, onDaySelected, onFragmentResult, toString) choose their behaviour from variant.
 * Besides these, the class parses HTTP flag version strings, formats parameter lists, loads
 * animation streams with optional caching, keeps a per-prefix store cache that trims itself
 * periodically, and relays billing and review results.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.collection.MutableScatterMap;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayOfAppWnd;
// (play_billing's zzbw is package-private: its ImmutableList.copyOf is ImmutableLists.copyOf here)
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

public final class ResolvedFlags implements PropertiesLoader, SearchQueryListener, PercentageChartSource,
        FragmentResultListener, ChartTouchListener, LayoutWatcherCallback, BillingEventListener, PurchasesListener,
        OnCompleteListener, IntegrityScanner {
    /**
     * Set once by the constructor and read by every switch below. Values 1, 9 and 25 select the
     * day-usage, heatmap and bar-chart fragments, and the default branch selects the line chart.
     * Values 11 and 16 pick the fragment-result handlers, and 15 enables the parameter-list
     * toString.
     */
    public final int variant;
    /**
     * Its runtime type depends on the constructor and the variant. setProducts is the only method
     * that reassigns it after construction.
     */
    public Object kind;

    /** The object this variant works on (held in kind), under the name ModeDispatcher's network-cache copy reads. */
    public Object getTarget() {
        return kind;
    }

    /**
     * Variant 10 gets an empty concurrent map and variant 29 gets the per-prefix store cache.
     * Every other value gets a DelayedTask that refers back to this instance.
     */
    public ResolvedFlags(int i) {
        this.variant = i;
        switch (i) {
            case 10:
                this.kind = new ConcurrentHashMap<>(16);
                return;
            case 29:
                // The map must be assigned before getOrCreatePrefs is called a few lines down,
                // because that method casts kind to this map and synchronizes on it.
                this.kind = new MutableScatterMap<>();
                MmkvManager migrationUtils = MmkvManagerHolder.instance;
                // The trim bookkeeping runs only when the holder has an instance and its soLoaded
                // flag is set. Otherwise the cache starts empty and nothing is read.
                if (MmkvManagerHolder.instance != null && MmkvManagerHolder.instance.soLoaded) {
                    PrefixedStore prefs = getOrCreatePrefs("1");
                    long lastTrim = prefs.getLong("t");
                    long currentTimeMillis = System.currentTimeMillis();
                    // A zero timestamp means none has been recorded yet. The current time is
                    // stored without trimming, so the first trim comes 30 days after this first
                    // run. For example, with t = 1,000 the trim branch is taken once the clock
                    // reaches 2,592,001,000 ms.
                    if (lastTrim == 0L) {
                        TaggedHolder editor = new TaggedHolder(prefs);
                        editor.putLong(currentTimeMillis, "t");
                        editor.flush(true);
                    } else if (currentTimeMillis >= lastTrim + 2592000000L) {
                        // trim the shared store at most once every 30 days
                        if (prefs.store != null) {
                            // Trimming holds the store's lock, and a failure is passed to
                            // reportError under the tag "Trim()" instead of being thrown. The
                            // timestamp below is therefore rewritten even when the trim fails or
                            // the store is null.
                            synchronized (prefs.lock) {
                                CacheStore store = prefs.store;
                                try {
                                    store.store.trim();
                                } catch (Throwable e) {
                                    store.reportError("Trim()", e);
                                }
                            }
                        }
                        // Rewriting t restarts the 30-day wait from this moment.
                        TaggedHolder editor = new TaggedHolder(prefs);
                        editor.putLong(currentTimeMillis, "t");
                        editor.flush(true);
                    }
                }
                return;
            default:
                this.kind = new DelayedTask(1, this);
                return;
        }
    }

    public ResolvedFlags(int i, Object obj) {
        this.variant = i;
        this.kind = obj;
    }

    public ResolvedFlags(int i, Object obj, Object obj2) {
        this.variant = i;
        this.kind = obj;
    }

    /**
     * kind is left null, so none of the methods that cast kind can be used on such an instance.
     */
    public ResolvedFlags(int i, boolean z) {
        this.variant = i;
    }

    /**
     * Variant 21. With no core threads and an unbounded maximum, the SynchronousQueue hands each
     * task directly to a thread. A new thread is created whenever none is idle, and idle threads
     * end after 60 seconds.
     */
    public ResolvedFlags(WorkerThreadFactory threadFactory) {
        this.variant = 21;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        this.kind = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, queue, threadFactory);
    }

    /**
     * Variant 12 keeps the action bar, which setNavIndicator later casts kind to.
     */
    public ResolvedFlags(NavigationView view, ActionBar bar) {
        this.variant = 12;
        this.kind = bar;
        int width = view.getLayoutParams().width;
        view.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        view.getResources().getInteger(android.R.integer.config_shortAnimTime);
        new AccelerateDecelerateInterpolator();
    }

    /**
     * Variant 6 keeps the dispatcher that refreshData and queryProducts pass into their coroutine
     * lambdas.
     */
    public ResolvedFlags(TaskDispatcher dispatcher) {
        this.variant = 6;
        CoroutineDispatchers dispatchers = CoroutineDispatchers.INSTANCE;
        this.kind = dispatcher;
    }

    private void emptyHook() {
    }

    private void emptyCallback() {
    }

    private void emptyStub() {
    }

    /**
     * The version string is checked first, and parseVersion throws on bad input before any flag is
     * touched. Each flag value is then resolved with bool, and a RuntimeException is rethrown with
     * the flag's name. For example, a failure on flag "x" reads "Unable to resolve HTTP flag `x`".
     * The result is a variant-19 instance holding the map created here.
     */
    public static ResolvedFlags resolve(HttpFlagSet flagSet, String s, boolean bool) {
        Logger2.beginSection("Cronet ResolvedFlags#resolve");
        ResolvedFlags resolved;
        try {
            parseVersion(s);
            HashMap hashMap = new HashMap<>();
            for (Iterator iterator = Collections.unmodifiableMap(flagSet.emptyFields).entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                try {
                    FlagResolver.resolve((FlagValue) entry.getValue(), bool);
                } catch (RuntimeException e) {
                    throw new IllegalArgumentException("Unable to resolve HTTP flag `" + (String) entry.getKey() + "`", e);
                }
            }
            resolved = new ResolvedFlags(19, hashMap);
        } catch (Throwable th) {
            try {
                Trace.endSection();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Trace.endSection();
        return resolved;
    }

    /**
     * Accepts printable ASCII from 33 to 126 except the listed separators. For example, 'a' and
     * '-' pass, while space, control characters, DEL (127), '"' and ';' fail. toString uses this
     * to decide whether a value must be quoted.
     */
    public static boolean isTokenChar(char c) {
        return c > ' ' && c < 127 && "()<>@,;:/[]?=\\\"".indexOf(c) < 0;
    }

    /**
     * Returns the first index at or after i that is not whitespace, or the string length if there
     * is none. An i already at or past the end is returned unchanged.
     */
    public static int skipWhitespace(int i, String str) {
        int length = str.length();
        while (i < length && Character.isWhitespace(str.charAt(i))) {
            i++;
        }
        return i;
    }

    /**
     * Splits on dots and parses each piece, so "1.2.30" becomes [1, 2, 30]. StringTokenizer merges
     * adjacent delimiters, so "1..2" gives [1, 2]. An empty string, or a piece such as "x" that is
     * not a number, throws inside the try. It is then rewrapped with the message naming the whole
     * string.
     */
    public static int[] parseVersion(String str) {
        try {
            if (!str.isEmpty()) {
                StringTokenizer stringTokenizer = new StringTokenizer(str, ".");
                int countTokens = stringTokenizer.countTokens();
                int[] iArr = new int[countTokens];
                for (int i = 0; i < countTokens; i++) {
                    iArr[i] = Integer.parseInt(stringTokenizer.nextToken());
                }
                return iArr;
            }
            throw new IllegalArgumentException("Version string is empty");
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(StringUtils2.surround("Unable to parse HTTP flags version string: `", str, "`"), e);
        }
    }

    @Override
    public void onComplete(Task task) {
        kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.kind;
        if (!continuation.isActive()) {
            InAppReviewHelper.reviewRequested = false;
            continuation.resumeWith(Boolean.FALSE);
        } else if (task.isSuccessful()) {
            com.google.android.play.core.review.ReviewManager reviewManager = InAppReviewHelper.manager;
            InAppReviewHelper.reviewInfo = (ReviewInfo) task.getResult();
            InAppReviewHelper.reviewRequested = false;
            continuation.resumeWith(Boolean.TRUE);
        } else {
            InAppReviewHelper.reviewRequested = false;
            continuation.resumeWith(Boolean.FALSE);
        }
    }

    @Override
    public final String toString() {
        if (this.variant != 15) {
            return super.toString();
        }
        StringBuffer stringBuffer = new StringBuffer();
        Hashtable hashtable = (Hashtable) this.kind;
        stringBuffer.ensureCapacity(hashtable.size() * 16);
        Enumeration keys = hashtable.keys();
        while (keys.hasMoreElements()) {
            String str = (String) keys.nextElement();
            stringBuffer.append("; ");
            stringBuffer.append(str);
            stringBuffer.append('=');
            String str2 = (String) hashtable.get(str);
            int length = str2.length();
            int i = 0;
            int i2 = 0;
            boolean z = false;
            // The scan stops at the first non-token character and sets z. An empty value never
            // enters the loop and is appended bare, as "; key=".
            while (true) {
                if (i2 < length) {
                    if (isTokenChar(str2.charAt(i2))) {
                        i2++;
                    } else {
                        z = true;
                        i2 = length;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (z) {
                StringBuffer stringBuffer2 = new StringBuffer();
                // The 1.5 factor only sizes the buffer to leave room for quotes and escapes; the
                // buffer still grows if more space is needed.
                stringBuffer2.ensureCapacity((int) (((double) length) * 1.5d));
                stringBuffer2.append('\"');
                while (i < length) {
                    char charAt = str2.charAt(i);
                    // A backslash is placed before each backslash and each double quote, so the
                    // quoted value can be read back. For example, a"b becomes "a\"b".
                    if (charAt == '\\' || charAt == '\"') {
                        stringBuffer2.append('\\');
                    }
                    stringBuffer2.append(charAt);
                    i++;
                }
                stringBuffer2.append('\"');
                str2 = stringBuffer2.toString();
            }
            stringBuffer.append(str2);
        }
        return stringBuffer.toString();
    }

    @Override
    public final FileChannel openChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.kind;
        if (parcelFileDescriptor.getStatSize() != -1) {
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        parcelFileDescriptor.close();
        Logger3.warn("Not a file: ".concat(String.valueOf(parcelFileDescriptor)));
        return null;
    }

    /**
     * str is the source address, str2 its content type, and a non-null str3 turns on disk caching.
     * kind must be the ModeDispatcher, which supplies the cache directory and file names.
     */
    public final ValueOrError loadAnimation(String str, InputStream inputStream, String str2, String str3) throws IOException {
        ValueOrError result;
        ModeDispatcher cache = (ModeDispatcher) this.kind;
        if (str2 == null) {
            str2 = "application/json";
        }
        // A null content type has already been replaced by the JSON type, so the contains check
        // cannot fail. The query is cut off before the extension test, so "a.lottie?v=2" is tested
        // as "a.lottie" and read as ZIP.
        AnimationFormat animationFormat = str2.contains("application/zip") || str.split("\\?")[0].endsWith(".lottie") ? AnimationFormat.ZIP : AnimationFormat.JSON;
        Logger2.trace();
        switch (animationFormat) {
            case ZIP:
                // Without caching, the network stream is parsed directly and no cache key is
                // passed to the loader. With caching, the stream is first written to a temporary
                // file through saveToFile and then parsed from that file, with str as the key.
                if (str3 == null) {
                    result = CompositionLoader.fromZipStream(new ZipInputStream(inputStream), null);
                    break;
                } else {
                    File saveToFile = cache.saveToFile(str, inputStream, AnimationFormat.ZIP);
                    result = CompositionLoader.fromZipStream(new ZipInputStream(new FileInputStream(saveToFile)), str);
                    break;
                }
            default:
                if (str3 == null) {
                    result = CompositionLoader.fromJsonStream(inputStream, null);
                    break;
                } else {
                    File saveToFile2 = cache.saveToFile(str, inputStream, AnimationFormat.JSON);
                    result = CompositionLoader.fromJsonStream(new FileInputStream(new File(saveToFile2.getAbsolutePath())), str);
                    break;
                }
        }
        // Only a successful parse with caching promotes the temporary file, by removing every
        // ".temp" in its absolute path. A failed rename is only logged, and the parsed result is
        // returned either way.
        if (!(str3 == null || result.value == null)) {
            File file = new File(cache.getNetworkCacheDir(), ModeDispatcher.cacheFileName(str, animationFormat, true));
            File file2 = new File(file.getAbsolutePath().replace(".temp", ""));
            boolean renameTo = file.renameTo(file2);
            file2.toString();
            Logger2.trace();
            if (!renameTo) {
                Logger2.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    @Override
    public final void onPause() {
        switch (this.variant) {
            case 1:
                break;
            case 9:
                DailyUsageHeatmapFrg dailyUsageHeatmapFrg = (DailyUsageHeatmapFrg) this.kind;
                dailyUsageHeatmapFrg.updateNextPageButton();
                break;
            default:
                return;
        }
    }

    /**
     * kind must be the variant-29 map. Each prefix is mapped to a single PrefixedStore over the
     * shared "_comm" store, created on first request. Because the lookup and insert happen under
     * the map's monitor, concurrent callers asking for the same prefix get the same instance.
     */
    public final PrefixedStore getOrCreatePrefs(String str) {
        PrefixedStore prefs;
        synchronized ((MutableScatterMap) this.kind) {
            PrefixedStore existing = (PrefixedStore) ((MutableScatterMap) this.kind).get(str);
            if (existing == null) {
                existing = new PrefixedStore(MmkvManager.openStore("_comm", null), str);
                ((MutableScatterMap) this.kind).set(str, existing);
            }
            prefs = existing;
        }
        return prefs;
    }

    @Override
    public final void clearFilter() {
        DataFragment dataFragment = (DataFragment) this.kind;
        if (dataFragment.searchView != null && dataFragment.adapter != null) {
            dataFragment.adapter.filter.filter(null);
        }
    }

    @Override
    public final void onBackDispatch(ScrollLayoutWatcher scrollLayoutWatcher, boolean z) {
        if (z) {
            ((CategoryCardFragment) this.kind).usageModel.reload();
            scrollLayoutWatcher.onUpdate();
        }
    }

    @Override
    public final int getChartValue(int i) {
        PercentageChartFrg percentageChartFrg = (PercentageChartFrg) this.kind;
        return percentageChartFrg.dayPercentages.valueAt(i);
    }

    @Override
    public final void applyFilter(String str) {
        DataFragment dataFragment = (DataFragment) this.kind;
        if (dataFragment.searchView != null && dataFragment.adapter != null) {
            dataFragment.adapter.filter.filter(str);
        }
    }

    @Override
    public final int getChartCount() {
        PercentageChartFrg percentageChartFrg = (PercentageChartFrg) this.kind;
        return percentageChartFrg.dayPercentages.size();
    }

    @Override
    public final ArrayList getVisibleDays() {
        PercentageChartFrg percentageChartFrg = (PercentageChartFrg) this.kind;
        ArrayList categories = CategoryRegistry.getCategories(true);
        // The size from sizeOrDefault is only an initial capacity; the list still receives every
        // category's id.
        ArrayList ids = new ArrayList<>(CollectionUtil.sizeOrDefault(categories, 10));
        int size = categories.size();
        int i = 0;
        int i1 = 0;
        while (i1 < size) {
            Object obj = categories.get(i1);
            i1++;
            ids.add(Integer.valueOf(((SortableItem) obj).id));
        }
        ArrayList arrayList = new ArrayList<>();
        int size1 = ids.size();
        while (i < size1) {
            Object obj2 = ids.get(i);
            i++;
            int intValue = ((Number) obj2).intValue();
            // Only categories with a positive value are kept, in the order CategoryRegistry returns
            // them.
            if (percentageChartFrg.dayPercentages.get(intValue) > 0) {
                arrayList.add(obj2);
            }
        }
        return arrayList;
    }

    @Override
    public final void onSettled() {
        switch (this.variant) {
            case 1:
                FragmentActivity activity = ((DayUsageFrg) this.kind).getActivity();
                if (activity instanceof OnResumeCallback) {
                    ((OnResumeCallback) activity).enablePaging();
                    return;
                }
                return;
            case 9:
                FragmentActivity activity2 = ((DailyUsageHeatmapFrg) this.kind).getActivity();
                if (activity2 instanceof CategoryUsageLogWnd) {
                    ((CategoryUsageLogWnd) activity2).getPager().pagingEnabled = true;
                    return;
                }
                return;
            case 25:
                FragmentActivity activity3 = ((UsageTimeBarChartFrg) this.kind).getActivity();
                if (activity3 instanceof CategoryUsageLogWnd) {
                    ((CategoryUsageLogWnd) activity3).getPager().pagingEnabled = true;
                    return;
                }
                return;
            default:
                FragmentActivity activity4 = ((UsageTimeLineChartFrg) this.kind).getActivity();
                if (activity4 instanceof CategoryUsageLogWnd) {
                    ((CategoryUsageLogWnd) activity4).getPager().pagingEnabled = true;
                    return;
                }
                return;
        }
    }

    @Override
    public final void loadStream(InputStream inputStream) throws IOException {
        ((RawHolder) this.kind).properties.load(inputStream);
    }

    public final void launchPurchase(BillingResult result) {
        BillingPurchaseTask task = (BillingPurchaseTask) this.kind;
        BillingManager manager = task.billingManager;
        // The result is reported to the manager with code 7 first, regardless of whether an app is
        // found below.
        manager.handleBillingResult(result, 7);
        // The billing holder can be reached only through a BillingEventRelay listener. Any other
        // listener leaves the holder, and so the app, null.
        BillingClientHolder holder = manager.listener instanceof BillingEventRelay ? ((BillingEventRelay) manager.listener).helper.billingEvents : null;
        Purchase2 purchase = (Purchase2) task.target;
        // The single purchase from task.target is wrapped in a list and handled by the same loop
        // used for many purchases. Each purchase goes to LicWnd.handlePurchase with the final
        // argument 0.
        ArrayList purchases = new ArrayList<>();
        purchases.add(purchase);
        AppBase app = holder != null ? (AppBase) holder.second : null;
        // Without the start-up billing holder (a manager built by another front end) there is no
        // app to log the purchase with: the purchase is left to that front end's own listener.
        if (app == null) {
            return;
        }
        int size = purchases.size();
        int i = 0;
        while (i < size) {
            Object obj = purchases.get(i);
            i++;
            LicWnd.handlePurchase(app, (Purchase2) obj, 0);
        }
    }

    @Override
    public final boolean hasPurchase() {
        PurchaseState state = ((DataFragment) this.kind).purchaseState;
        return (state != null ? state.purchase : null) != null;
    }

    @Override
    public final void clearFilterAgain() {
        DataFragment dataFragment = (DataFragment) this.kind;
        if (dataFragment.searchView != null && dataFragment.adapter != null) {
            dataFragment.adapter.filter.filter(null);
        }
    }

    /**
     * Broadcasts only every tenth step, when i is 0, 10, 20 and so on. The "ci" extra is 1-based:
     * for example, i = 20 with i2 = 57 sends ci 21 and tt 57. setPackage restricts delivery to
     * this application's own package.
     */
    public final void sendIntegrityProgress(int i, int i2) {
        if (i % 10 == 0) {
            Application application = (Application) ((IntegrityHolder) this.kind).context;
            Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDbStatusUpdate");
            intent.setPackage(application.getPackageName());
            intent.putExtra("us", 3);
            intent.putExtra("ci", i + 1);
            intent.putExtra("tt", i2);
            UsageReportHelper.sendBroadcastSafely(application, intent);
        }
    }

    @Override
    public final void refreshData() {
        CoroutineLauncher.launch(CoroutineDispatchers.INSTANCE, Dispatchers2.Default, 0, new UiCoroutineLambda((TaskDispatcher) this.kind, null, 1), 2);
    }

    @Override
    public final void queryProducts(BillingResult result) {
        CoroutineLauncher.launch(CoroutineDispatchers.INSTANCE, Dispatchers2.Default, 0, new TaskSuspendLambda((TaskDispatcher) this.kind, result, null, 3), 2);
    }

    /**
     * kind must be the variant-12 action bar. true shows the expand icon with appcompat's "home"
     * description, and false shows the collapse icon with the "up" description.
     */
    public final void setNavIndicator(boolean z) {
        ActionBar actionBar = (ActionBar) this.kind;
        if (z) {
            actionBar.setHomeAsUpIndicator(R.drawable.apdw_menu_expand);
            actionBar.setHomeActionContentDescription(R.string.abc_action_bar_home_description);
            return;
        }
        actionBar.setHomeAsUpIndicator(R.drawable.apdw_menu_collapse);
        actionBar.setHomeActionContentDescription(R.string.abc_action_bar_up_description);
    }

    @Override
    public final void onLicensesLoaded(BillingResult result, List purchases) {
        if (purchases != null && Trace2.isOk(result)) {
            BillingClientHolder holder = ((BillingHelper) this.kind).billingEvents;
            AdGate gate = (AdGate) holder.first;
            gate.beforeUpdate.get();
            LicWnd.refreshLicenseState((AppBase) holder.second, purchases);
            gate.afterUpdate.get();
        }
    }

    /**
     * An empty list, or one mixing more than one product type, is rejected with a warning and kind
     * is left unchanged. "play_pass_subs" entries are ignored when counting types. For example,
     * [inapp, subs] is rejected, while [inapp, play_pass_subs] is accepted and replaces kind with
     * ImmutableLists.copyOf of the list.
     */
    public final void setProducts(ArrayList arrayList) {
        boolean z = false;
        if (!arrayList.isEmpty()) {
            HashSet productTypes = new HashSet();
            for (Object obj : arrayList) {
                if (!"play_pass_subs".equals(((ProductItem) obj).productType)) {
                    productTypes.add(((ProductItem) obj).productType);
                }
            }
            if (productTypes.size() > 1) {
                z = true;
            }
            if (z) {
                Logger3.warn("All products should be of the same product type.");
                return;
            }
            this.kind = ImmutableLists.copyOf(arrayList);
            return;
        }
        Logger3.warn("Product list cannot be empty.");
    }

    @Override
    public final void onDaySelected(long j) {
        switch (this.variant) {
            case 1:
                DayUsageFrg dayUsageFrg = (DayUsageFrg) this.kind;
                String description = dayUsageFrg.chartView.describeAt(j, true);
                Context context = dayUsageFrg.getActivity();
                if (context != null) {
                    long localHalfHour = DateSizeUtils.roundUpToHalfHour(j);
                    Calendar calendar = DateSizeUtils.getCalendar();
                    calendar.setTimeInMillis(localHalfHour);
                    DateSizeUtils.clearTimeBelowHour(calendar);
                    long timeInMillis = calendar.getTimeInMillis();
                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                    long endTimeInMillis = calendar.getTimeInMillis();
                    Calendar rangeCalendar = DateSizeUtils.getCalendar();
                    rangeCalendar.setTimeInMillis(timeInMillis);
                    DateSizeUtils.clearTimeBelowHour(rangeCalendar);
                    long startTime = rangeCalendar.getTimeInMillis();
                    rangeCalendar.setTimeInMillis(endTimeInMillis);
                    DateSizeUtils.clearTimeBelowHour(rangeCalendar);
                    String formatDateRangeSpan = DateSizeUtils.formatDateRangeSpan(context, startTime, rangeCalendar.getTimeInMillis(), false);
                    int logType = dayUsageFrg.getMode();
                    if (logType == 10) {
                        dayUsageFrg.countDesc.setText(StringUtils2.concat(formatDateRangeSpan, ", ", context.getString(R.string.notification_times_desc)));
                        dayUsageFrg.countView.setText(description);
                    } else if (logType != 20) {
                        dayUsageFrg.countDesc.setText(StringUtils2.concat(formatDateRangeSpan, ", ", context.getString(R.string.usage_apps_time_desc)));
                        // When the description contains a tab (char 9), newlines become spaces and
                        // tabs become newlines. For example, "A\t1h\nB\t2h" becomes "A\n1h B\n2h",
                        // and circle count spans are then applied to it.
                        dayUsageFrg.countView.setText(description.indexOf(9) != -1 ? description.replace('\n', ' ').replace('\t', '\n') : description, TextView.BufferType.SPANNABLE);
                        ImageUtils.applyCircleCountSpans(dayUsageFrg.countView, true, true);
                    } else {
                        dayUsageFrg.countDesc.setText(StringUtils2.concat(formatDateRangeSpan, ", ", context.getString(R.string.checky_times_desc)));
                        dayUsageFrg.countView.setText(description);
                    }
                }
                // A pending selected time is applied once, even when there is no activity. The
                // view start is shifted back by half the plot's duration so the time sits in the
                // middle. For example, a plot duration of 3,600,000 ms gives (3,600,001) / 2 =
                // 1,800,000 ms before it, and the field is then cleared.
                Long pendingHighlight = dayUsageFrg.selectedTime;
                if (pendingHighlight != null) {
                    dayUsageFrg.chartView.setViewStart(pendingHighlight - (dayUsageFrg.chartView.pixelsToDuration(dayUsageFrg.chartView.getPlotWidth()) + 1) / 2);
                    dayUsageFrg.selectedTime = null;
                    return;
                }
                return;
            case 9:
                DailyUsageHeatmapFrg dailyUsageHeatmapFrg = (DailyUsageHeatmapFrg) this.kind;
                // The stats model always takes the raw time. The log model takes the bucket start
                // only when the usage cache has loaded, and the button is refreshed in either
                // case.
                dailyUsageHeatmapFrg.getUsageStatsViewModel().selectedDate.setValue(j);
                UsageStatsCache aggregator = dailyUsageHeatmapFrg.getLogViewModel().usageCacheLive.getValue();
                if (aggregator != null) {
                    dailyUsageHeatmapFrg.getLogViewModel().selectedDate.setValue(aggregator.bucketStart(j));
                }
                dailyUsageHeatmapFrg.updateNextPageButton();
                return;
            case 25:
                UsageTimeBarChartFrg usageTimeBarChartFrg = (UsageTimeBarChartFrg) this.kind;
                // Unlike variant 9, variants 25 and the default branch leave the log model's date
                // unchanged while the usage cache is still null.
                usageTimeBarChartFrg.getRangeViewModel().selectedDate.setValue(j);
                UsageStatsCache aggregator2 = usageTimeBarChartFrg.getLogViewModel().usageCacheLive.getValue();
                if (aggregator2 != null) {
                    j = aggregator2.bucketStart(j);
                    usageTimeBarChartFrg.getLogViewModel().selectedDate.setValue(j);
                    return;
                }
                return;
            default:
                UsageTimeLineChartFrg usageTimeLineChartFrg = (UsageTimeLineChartFrg) this.kind;
                usageTimeLineChartFrg.getRangeViewModel().selectedDate.setValue(j);
                UsageStatsCache aggregator3 = usageTimeLineChartFrg.getLogViewModel().usageCacheLive.getValue();
                if (aggregator3 != null) {
                    j = aggregator3.bucketStart(j);
                    usageTimeLineChartFrg.getLogViewModel().selectedDate.setValue(j);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (this.variant) {
            case 11:
                String tag = CategoryLimitDialogFragment.TAG;
                // Integer.MIN_VALUE and 0 mark a missing id or time, and both come back when the
                // request key is not CategoryLimitDialogFragment's class name. The row update needs both to be
                // present.
                int id = str.equals(CategoryLimitDialogFragment.class.getName()) ? bundle.getInt(CategoryLimitDialogFragment.KEY_ID, Integer.MIN_VALUE) : Integer.MIN_VALUE;
                long time = str.equals(CategoryLimitDialogFragment.class.getName()) ? bundle.getLong(CategoryLimitDialogFragment.KEY_TIME, 0L) : 0L;
                if (id != Integer.MIN_VALUE && time != 0L) {
                    // Only the first row whose entry id matches is updated: its time is set, it is
                    // marked dirty, and the adapter is notified, all under the adapter's lock.
                    // selChanged is set even if no row matches.
                    EditHucListFragment fragment = (EditHucListFragment) this.kind;
                    fragment.selChanged = true;
                    HucCategoryAdapter adapter = fragment.adapter;
                    synchronized (adapter.lock) {
                        Iterator it = adapter.rows.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                ChartRow row = (ChartRow) it.next();
                                ItemData entry = row.handle;
                                if (entry.id == id) {
                                    entry.huTime = time;
                                    row.dirty = true;
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        return;
                    }
                }
                return;
            case 16:
                int page = DashboardNav.selectedPage;
                // readTime returns 0 when the bundle carries no usable time, and such a result is
                // ignored.
                long timeFromBundle = UsageStatsHelper.readTime(str, bundle);
                if (timeFromBundle != 0) {
                    String extra = NotyCountLogOfDayWnd.EXTRA_LOAD_SAVED_PAGE;
                    ((NotyCountLogOfDayWnd) this.kind).setDate(timeFromBundle);
                    return;
                }
                return;
            default:
                int page2 = DashboardNav.selectedPage;
                long timeFromBundle2 = UsageStatsHelper.readTime(str, bundle);
                if (timeFromBundle2 != 0) {
                    String extra2 = UsageLogOfDayOfAppWnd.EXTRA_PACKAGE_NAME;
                    ((UsageLogOfDayOfAppWnd) this.kind).setTime(timeFromBundle2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResume() {
        switch (this.variant) {
            case 1:
                FragmentActivity activity = ((DayUsageFrg) this.kind).getActivity();
                if (activity instanceof OnResumeCallback) {
                    ((OnResumeCallback) activity).disablePaging();
                    return;
                }
                return;
            case 9:
                FragmentActivity activity2 = ((DailyUsageHeatmapFrg) this.kind).getActivity();
                if (activity2 instanceof CategoryUsageLogWnd) {
                    ((CategoryUsageLogWnd) activity2).getPager().pagingEnabled = false;
                    return;
                }
                return;
            case 25:
                FragmentActivity activity3 = ((UsageTimeBarChartFrg) this.kind).getActivity();
                if (activity3 instanceof CategoryUsageLogWnd) {
                    ((CategoryUsageLogWnd) activity3).getPager().pagingEnabled = false;
                    return;
                }
                return;
            default:
                FragmentActivity activity4 = ((UsageTimeLineChartFrg) this.kind).getActivity();
                if (activity4 instanceof CategoryUsageLogWnd) {
                    ((CategoryUsageLogWnd) activity4).getPager().pagingEnabled = false;
                    return;
                }
                return;
        }
    }

    public final void startPurchaseFlow(BillingResult result) {
        // The result is reported to the manager with code 4 before it is dispatched, with the
        // purchase from task.callback, to the payload's callbacks.
        BillingQueryTask task = (BillingQueryTask) this.kind;
        BillingManager manager = task.manager;
        manager.handleBillingResult(result, 4);
        ((AdAndBillingCallbacks) task.payload).dispatchRequest(result, (Purchase2) task.callback);
    }
}
