/*
 * A holder whose fixed kind byte says what primary and secondary hold. The one role left in the
 * build is kind 6: a host fragment held weakly (primary) plus the callback registered for it
 * (secondary), so the registration does not keep the host alive.
 * (R8 had merged library internals under this name as further kinds - a room/sqlite file lock,
 * Tink primitive registry, emoji2 EditText binding, Compose pending-node queue, billing reconnect
 * forwarding, ML Kit GenAI telemetry, Firebase Remote Config / Analytics connector listeners, GMS
 * maps delegate, ads SDK preload, androidx.browser custom-tabs lookup, Guava MapMaker toString -
 * none constructed or called by the app; they were removed, see the helpers' notes.)
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.emoji2.text.EmojiCompat;

import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.common.base.Equivalence;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Multi-purpose holder; which members are meaningful depends on {@code kind}.
 */
public final class Wrapper2 {
    /** Set once by the constructor. */
    public final byte kind;
    /** Per-kind payload (kind 6: the weak host); secondary is its partner value. */
    public Object primary;
    public Object secondary;
    /**
     * Only kinds 25, 12 and 13 are initialised here; any other byte leaves primary and secondary
     * null until assigned by a caller.
     */
    public Wrapper2(byte kind) {
        this.kind = kind;
        switch (kind) {
        case 25: {
            // Kind 25 pairs a regenerative GenerationConfig with the shared TelemetryLogging
            // instance, which onCreate, onStart, onProgress and onResult use to tag and log their
            // events.
            GenerationConfigBuilder builder = new GenerationConfigBuilder((byte) 6);
            builder.generationMode = GenerationMode.GENERATION_MODE_REGENERATIVE;
            primary = new GenerationConfig(builder);
            secondary = TelemetryLogging.getInstance();
            break;
        }
        case 12:
            // Kind 12 starts an empty node list backed by a 16-slot array; flushPendingNodes
            // drains it and keeps a reusable array in secondary.
            primary = new NodeList(new NodeChain[16]);
            break;
        case 13:
            // Kind 13 starts with empty maps: constructors keyed by ConstructorIndex in primary,
            // wrappers keyed by class in secondary.
            primary = new HashMap<>();
            secondary = new HashMap<>();
            break;
        }
    }
    /**
     * Kind 6 holds the host only through a WeakReference, so this holder does not keep the host
     * reachable; the callback in secondary refers back to this object.
     */
    public Wrapper2(AppListFragment2 a) {
        kind = 6;
        primary = new WeakReference<AppListFragment2>(a);
        secondary = new HostCallback(this, (byte) 5);
    }
    /**
     * Kind 2 keeps the EditText in primary for applyStyleAttributes and the binding (view plus
     * EmojiWatcher) in secondary for setEnabled and createInputConnection.
     */
    public Wrapper2(EditText a) {
        kind = 2;
        primary = a;
        EditTextBinding a1 = new EditTextBinding();
        a1.kind = a;
        EmojiWatcher a2 = new EmojiWatcher(a);
        a1.primary = a2;
        a.addTextChangedListener(a2);
        // Double-checked lazy creation of the shared factory: the outer test skips locking once it
        // exists, the inner test under LOCK stops two threads from both creating one.
        if (WatcherEditableFactory.instance == null) {
            Object lock = WatcherEditableFactory.LOCK;
            synchronized (lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        // A failed class lookup is swallowed, so the factory is still created and
                        // published either way.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable e) {
                        // ignored
                    }
                    // watcherClass is assigned before instance, so a thread that passes the inner
                    // check publishes a factory only after the lookup has been attempted.
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        // Every bound EditText shares the same factory instance.
        a.setEditableFactory(WatcherEditableFactory.instance);
        secondary = a1;
    }
    /**
     * Kind 4 stores the same CopyOnWriteArraySet in primary that the ListenerHandler receives, so
     * listeners added through this holder are seen by the handler, and iteration there tolerates
     * concurrent changes.
     */
    public Wrapper2(ServiceApp a, IdSource a1, FetchHandler a2, StorageHandle a3, Context a4, MetadataStore a5, ScheduledExecutorService a6) {
        kind = 4;
        CopyOnWriteArraySet set = new CopyOnWriteArraySet<>();
        primary = set;
        secondary = new ListenerHandler(a, a1, a2, a3, a4, set, a5, a6);
    }
    /**
     * Kind 11: a null secondary marks the backend map as not yet loaded; findBackendFactory fills
     * it on first use.
     */
    public Wrapper2(Context a) {
        kind = 11;
        secondary = null;
        primary = a;
    }
    /**
     * Kind 7 stores the lock path, for example "/data/app/cache" becomes "/data/app/cache.lck";
     * secondary stays null until lockFile opens a channel.
     */
    public Wrapper2(String a1) {
        kind = 7;
        primary = a1.concat(".lck");
    }
    /**
     * Kind 20: the owner must be non-null before it is kept; the proxy in secondary is what
     * requestMap transacts on.
     */
    public Wrapper2(DelegateOwner a, MapDelegateProxy a1) {
        kind = 20;
        secondary = a1;
        Objects.requireNonNull(a);
        primary = a;
    }
    /**
     * Kind 22 registers its event adapter during construction, before primary receives its empty
     * HashSet.
     */
    public Wrapper2(AppMeasurementSdk a, MeasurementListener a1) {
        kind = 22;
        secondary = a1;
        a.registerOnMeasurementEventListener(new EventListenerAdapter(this, (byte) 0));
        primary = new HashSet<>();
    }
    /**
     * Note the swap: the first argument goes to secondary and the second to primary.
     */
    public Wrapper2(Object a, Object a1, byte a2) {
        kind = a2;
        primary = a1;
        secondary = a;
    }
    /**
     * The boolean only selects this overload; here the arguments keep their order, first to
     * primary, second to secondary.
     */
    public Wrapper2(Object a, Object a1, byte a2, boolean b) {
        kind = a2;
        primary = a;
        secondary = a1;
    }
    /**
     * Copies the registry's maps, so later registrations through this holder leave the registry's
     * own maps unchanged.
     */
    public Wrapper2(PrimitiveRegistry registry) {
        kind = 13;
        primary = new HashMap<>(registry.constructors);
        secondary = new HashMap<>(registry.wrappers);
    }
    /**
     * Kind 15 keeps the source in primary and the sink in secondary.
     */
    public Wrapper2(DataSource source, DataSink sink) {
        kind = 15;
        primary = source;
        secondary = sink;
    }
    /**
     * Kind 18 stores only the two views; the indicators argument is not kept, since onNestedScroll
     * calls the static update.
     */
    public Wrapper2(ScrollIndicators indicators, View view, View view1) {
        kind = 18;
        primary = view;
        secondary = view1;
    }
    /**
     * Kind 17 splits the animation bounds into lower and upper values, which toString prints.
     */
    public Wrapper2(WindowInsetsAnimation.Bounds bounds) {
        kind = 17;
        primary = BoundsHelper.lowerOf(bounds);
        secondary = BoundsHelper.upperOf(bounds);
    }
    /**
     * Kind 8 keeps only the second and fourth names.
     */
    public Wrapper2(ComponentName name, ComponentName name1, ComponentName name2, ComponentName name3) {
        kind = 8;
        primary = name1;
        secondary = name3;
    }
    /**
     * Builds a parcel for the remote service and sends it as transaction 1; primary must be the
     * name string and secondary the String array.
     */
    @Override
    public void accept(Object a, Object a1) {
        TaskSource source = (TaskSource) a1;
        BaseClient client = (ServiceClient) a;
        TaskCallbackStub callback = new TaskCallbackStub(source);
        RemoteProxy service = (ServiceProxy) client.getService();
        String[] names = (String[]) secondary;
        String name = (String) primary;
        Parcel parcel = service.obtainData();
        // The write order (callback binder, name, int 0, names array, null byte array) must match
        // the order the service reads them.
        ParcelWriter.writeBinder(parcel, callback);
        parcel.writeString(name);
        parcel.writeInt(0);
        parcel.writeStringArray(names);
        parcel.writeByteArray(null);
        service.transact(parcel, 1);
    }
    /**
     * Removes whatever entry currently holds the secondary key (flag false), so the commit starts
     * without it, then commits under that key.
     */
    @Override
    public CommitResult apply() {
        EntryRegistry a = (EntryRegistry) primary;
        RegistryEntry a2 = getCurrentEntry();
        if (a2 != null) {
            a.remove(a2, false);
        }
        return a.commit(secondary);
    }
    /**
     * Forwards the cancel only when an entry for the key exists and has a handler.
     */
    @Override
    public void cancel() {
        RegistryEntry a = getCurrentEntry();
        EntryHandler image;
        if (a == null) image = null;
        else image = a.handler;
        if (image != null) {
            ((EntryRegistry) primary).cancel(secondary);
        }
    }
    /**
     * When the outcome needs deferring, delivery is re-queued through an inventory query whose
     * PendingDelivery carries this holder and both arguments; otherwise the listener in primary
     * gets the result at once.
     */
    public void deliverResult(BillingOutcome a, OrderEntry a1) {
        if (BillingChecks.shouldDefer(a)) {
            ((InventoryClient) secondary).queryInventory(new PendingDelivery(this, a, a1, (byte) 18));
        } else {
            ((unnamed.PurchaseListener) primary).onPurchaseResult(a, a1);
        }
    }
    /**
     * Combines the provider's current value with the holder's stored context each time get is
     * called, so the result reflects both at call time.
     */
    @Override
    public Object get() {
        SessionAppInfo b = (SessionAppInfo) ((ValueProvider) primary).get();
        ExecutionContext a = (ExecutionContext) ((ValueHolder) secondary).value;
        return new BoundValue(b, a);
    }
    /**
     * Takes an exclusive lock on the kind-7 path and keeps it in secondary for as long as the
     * channel stays open; a second call with an open channel does nothing.
     */
    public void lockFile()
        throws IOException
    {
        String a = (String) primary;
    	if ((FileChannel) secondary == null) {
            try {
                // Missing parent directories are created first, since FileOutputStream cannot
                // create them.
                File file = new File(a);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // Opening a FileOutputStream creates or truncates the file; lock() blocks until
                // the exclusive lock is granted.
                secondary = new FileOutputStream(file).getChannel();
                if ((FileChannel) secondary != null) {
                    ((FileChannel) secondary).lock();
                }
            } catch (Throwable e) {
                // On any failure the channel is closed and reset to null, so a later call retries
                // from scratch; the cause is rethrown wrapped in IllegalStateException.
                if ((FileChannel) secondary != null) {
                    ((FileChannel) secondary).close();
                }
                secondary = null;
                throw new IllegalStateException(TextUtil.concat("Unable to lock file: '", a, "'."), e);
            }
        }
    }
    /**
     * Only a true value acts: it builds a default load request for the ad unit in primary and
     * queues it for the listener in secondary.
     */
    @Override
    public void onEnabled(boolean a) {
        if (!a) return;
        LoadListener a2 = (LoadListener) secondary;
        String a3 = (String) primary;
        Object[] args = { LoadFormat.NATIVE };
        // Makes a one-element unmodifiable list holding LoadFormat.NATIVE, rejecting null, which
        // is then copied immutably into the request.
        ArrayList list = new ArrayList<>(1);
        Object first = args[0];
        Objects.requireNonNull(first);
        list.add(first);
        List formats = Collections.unmodifiableList(list);
        LinkedHashSet set = new LinkedHashSet<>();
        LinkedHashMap map = new LinkedHashMap<>();
        Bundle bundle = new Bundle();
        HashSet set1 = new HashSet<>();
        HashSet set2 = new HashSet<>();
        LinkedHashMap map1 = new LinkedHashMap<>();
        SizeSpec size = SizeSpec.DEFAULT;
        Orientation orientation = Orientation.LANDSCAPE;
        MediaOptions options = new MediaOptions(true, false, false);
        Corner corner = Corner.TOP_RIGHT;
        List formatsCopy = CollectionUtils.immutableCopy(formats);
        // All the remaining request options take fixed defaults: empty collections and bundle,
        // landscape, top-right corner and DEFAULT size.
        LoadRequest a4 = new LoadRequest(a3, set, null, map, bundle, set1, set2, map1, null, formatsCopy, size, false,
                orientation, corner, options, null, false, false, null, size, false, false);
        // Pool use, enqueue, processing and the running check all happen under RequestQueue.LOCK,
        // so the queue and its running flag change together.
        synchronized (RequestQueue.LOCK) {
            // Reuses a pooled QueueItem when one is free, otherwise allocates one; either way both
            // fields are overwritten before queueing.
            QueueItem a6 = (QueueItem) QueueItem.POOL.acquire();
            if (a6 == null) {
                a6 = new QueueItem();
            }
            a6.listener = a2;
            a6.request = a4;
            RequestQueue.pending.addLast(a6);
            RequestQueue.process();
            if (!RequestQueue.running) {
                RequestQueue.start();
            }
        }
    }
    /**
     * Passes the two stored views on to the static update on every nested scroll.
     */
    @Override
    public void onNestedScroll(NestedScrollView a) {
        ScrollIndicators.update(a, (View) primary, (View) secondary);
    }
    /**
     * Logs a cache-creation inference event tagged with the config in primary; the first argument
     * becomes the count, and the second is converted from its code into a status.
     */
    @Override
    public void onProgress(int a, int a1) {
        EventBuilder a2 = new EventBuilder((byte) 16);
        MultiBuilder a3 = new MultiBuilder((byte) 21, false);
        a3.primary = (GenerationConfig) primary;
        ComponentRuntime stats = new ComponentRuntime();
        stats.count = a;
        stats.status = CacheCreationCallback.fromCode(a1);
        a3.tail = new InferenceStats(stats);
        a2.tail = new InferenceEvent(a3);
        LogEvent event = new LogEvent(a2);
        ((EventLogger) secondary).log(event, EventKind.SAPI_PROMPT_CACHE_CREATION_INFERENCE);
    }
    /**
     * Logs, tells the callback the reconnect failed, then schedules DeferredTask on the main
     * thread when a.鱘 is set.
     */
    @Override
    public void onReconnectFailed() {
        BillingLogger.verbose("BillingClient", "Reconnection attempt failed.");
        // Exceptions from the callback are only logged, so the main-thread follow-up still runs.
        try {
            ((ReconnectCallback) primary).onFailure(BillingOutcomes.RECONNECT_FAILED);
        } catch (Throwable e) {BillingLogger.warn("BillingClient");}
        com.android.billingclient.api.hb a = (com.android.billingclient.api.hb) secondary;
        if (a.鱘 != null) {
            DeferredTask a2 = new DeferredTask(this, (byte) 12);
            // Already on the main looper means the task runs inline; otherwise it is posted
            // through a.騺.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                a2.run();
            } else {
                a.騺.post(a2);
            }
        }
    }
    /**
     * Same pattern as onReconnectFailed, but the received outcome is passed to the callback and
     * carried into the ResultTask.
     */
    @Override
    public void onReconnectFinished(BillingOutcome a) {
        BillingLogger.verbose("BillingClient", "Reconnection finished with result: " + a.responseCode);
        try {
            ((ReconnectCallback) primary).onFailure(a);
        } catch (Throwable e) {BillingLogger.warn("BillingClient");}
        com.android.billingclient.api.hb a2 = (com.android.billingclient.api.hb) secondary;
        if (a2.鱘 != null) {
            ResultTask a3 = new ResultTask(this, a, (byte) 16);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                a3.run();
            } else {
                a2.騺.post(a3);
            }
        }
    }
    /**
     * Logs an inference event whose single text modality entry uses the text length as its count,
     * for example "hello" gives 5; a null text gives 0.
     */
    @Override
    public void onResult(ComponentRuntime a, Object a2, Object a3) {
        NamedValue named = (NamedValue) a2;
        ArrayList list = new ArrayList<>();
        MultiBuilder a4 = new MultiBuilder((byte) 20, false);
        a4.primary = ModalityType.MODALITY_TYPE_TEXT;
        TextValue text = named.value;
        a4.secondary = (long) (text != null ? text.text.length() : 0);
        int length = text != null ? text.text.length() : 0;
        CountBuilder a5 = new CountBuilder((byte) 18, false);
        // Both token count fields get the same length.
        a5.secondary = a5.primary = length;
        a4.tail = new TokenCounts(a5);
        list.add(new ModalityEntry(a4));

        EventLogger logger = (EventLogger) secondary;
        EventBuilder a8 = new EventBuilder((byte) 16);
        MultiBuilder a6 = new MultiBuilder((byte) 21, false);
        a6.primary = (GenerationConfig) primary;
        InputSummary a7 = new InputSummary(0);
        a7.entries = ImmutableLists.copyOf(list);
        a6.secondary = new InputStats(a7);
        // Writes into the runtime object passed in, so the caller's instance changes too, before
        // it is wrapped into the stats.
        a.tail = text != null ? text.text.length() : 0;
        a.slot3 = 0;
        a6.tail = new InferenceStats(a);
        a8.tail = new InferenceEvent(a6);
        logger.log(new LogEvent(a8), EventKind.SAPI_PROMPT_CACHE_CREATION_INFERENCE);
    }
    /**
     * Logs a cache-creation close event tagged with the config in primary.
     */
    @Override
    public void onStart() {
        EventBuilder a = new EventBuilder((byte) 16);
        CloseEventBuilder builder = new CloseEventBuilder();
        builder.config = (GenerationConfig) primary;
        a.closeEvent = new CloseEvent(builder);
        LogEvent event = new LogEvent(a);
        ((EventLogger) secondary).log(event, EventKind.SAPI_PROMPT_CACHE_CREATION_CLOSE);
    }
    /**
     * Stores the constructor under its (keyClass, primitiveClass) pair; a null argument is
     * reported through the helper instead of being stored.
     */
    public void registerPrimitiveConstructor(ConstructorEntry a) {
        HashMap<ConstructorIndex, ConstructorEntry> map = (HashMap<ConstructorIndex, ConstructorEntry>) primary;
        if (a == null) {
            Checks.throwNullPointer("primitive constructor must be non-null");
            return;
        }
        ConstructorIndex a2 = new ConstructorIndex(a.keyClass, a.primitiveClass);
        if (map.containsKey(a2)) {
            ConstructorEntry a3 = (ConstructorEntry) map.get(a2);
            // Re-registration is silent when the two are equal in both directions; a non-equal
            // one reaches the security exception.
            if (a3.equals(a) && a.equals(a3)) {
                return;
            }
            ErrorLogger.throwSecurityException(a2, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
            return;
        }
        map.put(a2, a);
    }
    /**
     * Chooses a key class from the wrapper's code: 0 through 3 each have their own class, any
     * other value shares OtherModeKey, so codes 4 and 9 collide.
     */
    public void registerPrimitiveWrapper(PrimitiveWrapperEntry a) {
        HashMap<Class<?>, PrimitiveWrapperEntry> map = (HashMap<Class<?>, PrimitiveWrapperEntry>) secondary;
        Class<?> a2 = 0 == a.code ? ModeZeroKey.class
        : 1 == a.code ? ModeOneKey.class
        : 2 == a.code ? ModeTwoKey.class
        : 3 == a.code ? ModeThreeKey.class
        : OtherModeKey.class;
        if (map.containsKey(a2)) {
            PrimitiveWrapperEntry a3 = (PrimitiveWrapperEntry) map.get(a2);
            // A repeat is accepted only when the two are equal in both directions; otherwise the
            // security exception path is taken and the map is left unchanged.
            if (a3.equals(a) && a.equals(a3)) {
                return;
            }
            ErrorLogger.throwSecurityException(a2, "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type");
        } else map.put(a2, a);
    }
    /**
     * Forwards the event to the remote listener in primary; a RemoteException is logged to the
     * runtime's error channel when a runtime exists, otherwise dropped.
     */
    public void sendLogEvent(String a, String a1, Bundle a2, long a3) {
        try {
            ((EventListenerProxy) primary).onEvent(a, a1, a2, a3);
        } catch (RemoteException e) {
            MeasurementRuntime a5 = ((AppMeasurementDynamiteService) secondary).ق;
            if (a5 != null) {
                MeasurementLogger a6 = a5.logger;
                MeasurementRuntime.checkInitialized(a6);
                a6.errorChannel.log(e, "Event interceptor threw exception");
            }
        }
    }
    /**
     * Two-step lookup: key to node, then node to entry; null when the key has no node.
     */
    public RegistryEntry getCurrentEntry() {
        EntryRegistry a = (EntryRegistry) primary;
        NodeChain a2 = (NodeChain) a.nodesByKey.get(secondary);
        if (a2 != null) {
            return (RegistryEntry) a.entriesByNode.get(a2);
        }
        return null;
    }
    /**
     * Returns true without doing anything when there is no handler or the handler is finished.
     */
    @Override
    public boolean handleRow(GestureEvent event) {
        RegistryEntry a = getCurrentEntry();
        EntryHandler a2;
        if (a == null) a2 = null;
        else a2 = a.handler;
        if (a2 != null && !a2.isFinished()) {
            androidx.compose.runtime.snapshots.Snapshot a5 = androidx.compose.runtime.snapshots.Snapshot.Companion.getCurrentThreadSnapshot();
            kotlin.jvm.functions.Function1 a3;
            if (a5 == null) a3 = null;
            else a3 = a5.getReadObserver();
            // The handler runs with the current snapshot made current, and the finally restores
            // the previous state with its observer even if handle throws.
            androidx.compose.runtime.snapshots.Snapshot a4 = androidx.compose.runtime.snapshots.Snapshot.Companion.makeCurrentNonObservable(a5);
            try {
                return a2.handle(event);
            } finally {
                androidx.compose.runtime.snapshots.Snapshot.Companion.restoreNonObservable(a5, a4, a3);
            }
        }
        return true;
    }
    /**
     * Returns null for a null connection and never wraps an already wrapped one, so repeated calls
     * do not nest wrappers.
     */
    public WrappedInputConnection createInputConnection(InputConnection a, EditorInfo a1) {
        EditTextBinding a2 = (EditTextBinding) secondary;
        if (a == null) {
            return null;
        }
        if (a instanceof WrappedInputConnection) {
            return (WrappedInputConnection) a;
        }
        return new WrappedInputConnection(a1, a, (EditText) a2.kind);
    }
    /**
     * Reports available when there is no handler or the handler has finished.
     */
    @Override
    public boolean isAvailable() {
        RegistryEntry a = getCurrentEntry();
        EntryHandler a2;
        if (a == null) a2 = null;
        else a2 = a.handler;
        if (a2 != null) {
            return a2.isFinished();
        }
        return true;
    }
    @Override
    public String toString() {
        String str;
        switch (kind) {
        // Kind 0 prints the non-null key strength and equivalence as labelled entries.
        case 0:
        	DescriptionBuilder a = new DescriptionBuilder(Wrapper2.class.getSimpleName());
            if ((KeyStrength) primary != null) {
                str = ((KeyStrength) primary).toString();
                int length = str.length();
                int i = 0;
                // Scans for the first flagged character and copies to an array only then, so a
                // string without any is reused as is.
                while (i < length) {
                    if (ProtoWireUtils.isUpperAscii(str.charAt(i))) {
                        char[] charArray = str.toCharArray();
                        while (i < length) {
                            char c = charArray[i];
                            if (ProtoWireUtils.isUpperAscii(c)) {
                                // XOR with 0x20 flips the ASCII case bit, so 'W' becomes 'w';
                                // conversion continues from the first hit to the end.
                                charArray[i] = (char) (c ^ ' ');
                            }
                            i++;
                        }
                        str = String.valueOf(charArray);
                        break;
                    }
                    i++;
                }
                // Appends to the builder's linked chain: the old tail points to the new entry,
                // then the tail moves to it.
                DescriptionBuilder strengthEntry = new DescriptionBuilder((byte) 19, false);
                ((DescriptionBuilder) a.tail).tail = strengthEntry;
                a.tail = strengthEntry;
                strengthEntry.secondary = str;
                strengthEntry.primary = "keyStrength";
            }
            if ((Equivalence) secondary != null) {
                DescriptionBuilder equivalenceEntry = new DescriptionBuilder((byte) 19, false);
                ((DescriptionBuilder) a.tail).tail = equivalenceEntry;
                a.tail = equivalenceEntry;
                equivalenceEntry.secondary = "keyEquivalence";
            }
            str = a.toString();
            return str;
        // Kind 17 prints, for example, "Bounds{lower=L upper=U}" from the two stored values.
        case 17:
        	final StringBuilder sb = new StringBuilder();
            {
                sb.append("Bounds{lower=");
                {
                    sb.append((androidx.core.graphics.Insets) primary);
                }
                sb.append(" upper=");
                {
                    sb.append((androidx.core.graphics.Insets) secondary);
                }
                sb.append("}");
            }
            str = sb.toString();
            return str;
        default:
        	str = super.toString();
        }
        return str;
    }
    /**
     * Logs a cache-creation create event tagged with the config in primary.
     */
    @Override
    public void onCreate() {
        EventBuilder a = new EventBuilder((byte) 16);
        CreateEventBuilder builder = new CreateEventBuilder((byte) 2);
        builder.config = (GenerationConfig) primary;
        a.createEvent = new CreateEvent(builder);
        LogEvent event = new LogEvent(a);
        ((EventLogger) secondary).log(event, EventKind.SAPI_PROMPT_CACHE_CREATION_CREATE);
    }
    /**
     * Finds the package that handles a plain http VIEW by default and returns it only if it also
     * exposes a Custom Tabs service; null otherwise.
     */
    public static String findCustomTabsPackage(Context a) {
        PackageManager packageManager = a.getPackageManager();
        List<String> list = new ArrayList<>();
        ResolveInfo idk = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://")), 0);
        if (idk != null) {
            String str = idk.activityInfo.packageName;
            int size = list.size();
            // The candidate list starts empty, so it holds at most this one default handler.
            ArrayList<String> list2 = new ArrayList<String>(size + 1);
            list2.add(str);
            list = list2;
        }
        Intent action = new Intent("android.support.customtabs.action.CustomTabsService");
        int size2 = list.size();
        for (int i = 0; i < size2; i++) {
            String str2 = list.get(i);
            action.setPackage(str2);
            if (packageManager.resolveService(action, 0) != null) {
                return str2;
            }
        }
        return null;
    }
    /**
     * The application context is handed to the connection before binding; an empty package logs a
     * warning and binds nothing, because Android rejects implicit service intents.
     */
    public static void bindCustomTabsService(Context context, String str, TabsServiceConnection customTabsServiceConnection) {
        customTabsServiceConnection.setApplicationContext(context.getApplicationContext());
        Intent action = new Intent("android.support.customtabs.action.CustomTabsService");
        if (!str.isEmpty()) {
            action.setPackage(str);
            context.bindService(action, customTabsServiceConnection, 33);
            return;
        }
        Logger3.warn("Service Intents must be explicit");
    }
    /**
     * Maps a backend name to a factory class read from the discovery service's metadata, then
     * instantiates it reflectively through its no-arg constructor.
     */
    public CctBackendFactory findBackendFactory(String str) {
        Map<String, String> backends = (Map<String, String>) secondary;
        // The map is built once and cached in secondary; a missing service caches an empty map, so
        // the lookup is not retried.
        if (backends == null) {
            Context context = (Context) primary;
            Bundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException ex) {
                bundle = null;
            }
            if (bundle == null) {
                backends = Collections.emptyMap();
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                for (String str2 : bundle.keySet()) {
                    Object obj = bundle.get(str2);
                    // A key "backend:a.b.F" with value "cct, gdt" maps both "cct" and "gdt" to
                    // "a.b.F"; non-string values, other keys and empty pieces are skipped.
                    if ((obj instanceof String) && str2.startsWith("backend:")) {
                        for (String s : ((String)obj).split(",", -1)) {
                            String trim = s.trim();
                            if (!trim.isEmpty()) {
                                map.put(trim, str2.substring("backend:".length()));
                            }
                        }
                    }
                }
                backends = map;
            }
            secondary = backends;
        }
        String str3 = backends.get(str);
        if (str3 == null) {
            return null;
        }
        // Any reflective failure, whether missing class, no no-arg constructor or a throwing
        // constructor, ends in null.
        try {
            return (CctBackendFactory) Class.forName(str3).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException u) {
            new StringBuilder("Class ").append(str3).append(" is not found.");
        } catch (IllegalAccessException | InstantiationException ex2) {
            new StringBuilder("Could not instantiate ").append(str3).append(".");
        } catch (NoSuchMethodException ex4) {
            "Could not instantiate ".concat(str3);
        } catch (InvocationTargetException ex5) {
            "Could not instantiate ".concat(str3);
        }
        return null;
    }
    /**
     * Reads the enabled attribute (default true) from the EditText's style and applies it; a
     * missing attribute leaves emoji support enabled.
     */
    public void applyStyleAttributes(AttributeSet attributeSet, int n) {
        Context context = ((EditText) primary).getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.ATTRS_GROUP_3, n, 0);
        boolean _registered = true;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                _registered = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            // The TypedArray is recycled even if reading throws.
            obtainStyledAttributes.recycle();
        }
        setEnabled(_registered);
    }
    /**
     * Number key listeners and already wrapped listeners are returned unchanged, null stays null,
     * and anything else is wrapped once.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            if (listener instanceof WrappedKeyListener) {
                return listener;
            }
            if (listener == null) {
                return null;
            }
            if (listener instanceof NumberKeyListener) {
                return listener;
            }
            return new WrappedKeyListener(listener);
        }
        return listener;
    }
    /**
     * Sends the kind-20 proxy a map-ready callback bound to this holder and the fragment as
     * transaction 12; a RemoteException goes to the helper.
     */
    public void requestMap(MapFrg frg) {
        try {
            RemoteProxy proxy = (MapDelegateProxy) secondary;
            MapReadyCallbackStub callback = new MapReadyCallbackStub(this, frg);
            Parcel parcel = proxy.obtainData();
            MapsParcelWriter.writeBinder(parcel, callback);
            proxy.transact(parcel, 12);
        } catch (RemoteException e) {
            Checks.rethrowRemote(e);
        }
    }
    /**
     * Does nothing when the state is unchanged; otherwise it unregisters the watcher's init
     * callback from the shared registry, stores the flag and, on enable, refreshes the text with
     * the current load state.
     */
    public void setEnabled(boolean enabled) {
        EmojiWatcher watcher = (EmojiWatcher) ((EditTextBinding) secondary).primary;
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiRegistry registry = EmojiRegistry.get();
                EmojiCompat.InitCallback callback = watcher.initCallback;
                CallbackSet callbacks = registry.callbacks;
                Checks.checkNotNull(callback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = registry.lock;
                lock.writeLock().lock();
                // Matching entries are collected first and removed afterwards, so the iteration
                // never runs over a collection it is changing; the write lock keeps other threads
                // out meanwhile.
                try {
                    ArrayList list = new ArrayList<>();
                    CallbackIterator iterator = new CallbackIterator(callbacks);
                    while (iterator.hasNext()) {
                        CallbackEntry entry = (CallbackEntry) iterator.next();
                        if (entry.callback == callback) {
                            list.add(entry);
                        }
                    }
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object o = list.get(i);
                        i++;
                        callbacks.remove((CallbackEntry) o);
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                EmojiWatcher.update(watcher.editText, EmojiRegistry.get().getLoadState());
            }
        }
    }

    // Visits the flagged nodes of the chain, then recurses into all children.
    public static void updateNodeTree(NodeChain leaf) {
        // Nodes without children return at once and keep their dirty flag.
        if (leaf.childCount > 0) {
            int layoutKind = leaf.layout.kind;
            if (layoutKind == 5 && !leaf.isFocused() && !leaf.isHidden() && !leaf.detached && leaf.isAttached()) {
                PainterNodeBase p = (PainterNodeBase) leaf.head.next;
                // The 0x100 bit in the head's mask gates the whole sibling walk; the loop stops
                // once a sibling's mask no longer has it.
                if ((p.mask & 0x100) != 0) {
                    for (; p != null; p = p.child) {
                        if ((p.flags & 0x100) != 0) {
                            PainterNodeBase node = p;
                            NodeList nodeList = null;
                            // Iterative depth-first walk using nodeList as a stack. An overlay
                            // with exactly one flagged delegate continues straight into it; with
                            // delegates A, C flagged and B not, A becomes node, then C pushes A
                            // and C and the walk pops.
                            while (node != null) {
                                if (node instanceof LayoutNode) {
                                    LayoutNode layoutNode = (LayoutNode) node;
                                    layoutNode.applyFlags(NodeUtils.findChildren(layoutNode, 256));
                                }
                                else if ((node.flags & 0x100) != 0 && node instanceof DelegatingNodeBase) {
                                    PainterNodeBase child = ((DelegatingNodeBase) node).delegate;
                                    int count = 0;
                                    for (; child != null; child = child.child) {
                                        if ((child.flags & 0x100) != 0) {
                                            if (++count == 1) {
                                                node = child;
                                            }
                                            else {
                                                if (nodeList == null) {
                                                    nodeList = new NodeList(new PainterNodeBase[16]);
                                                }
                                                if (node != null) {
                                                    nodeList.add(node);
                                                    node = null;
                                                }
                                                nodeList.add(child);
                                            }
                                        }
                                    }
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Takes the next pending node; the walk for this sibling ends when
                                // none remains.
                                node = NodeUtils.pop(nodeList);
                            }
                        }
                        if ((p.mask & 0x100) == 0) {
                            break;
                        }
                    }
                }
            }
            // Cleared before recursing; every child is then visited, dirty or not.
            leaf.dirty = false;
            NodeList leafNodes = leaf.children();
            Object[] elements = leafNodes.elements;
            for (int i = 0, count2 = leafNodes.size; i < count2; ++i) {
                updateNodeTree((NodeChain) elements[i]);
            }
        }
    }
    /**
     * Sorts the pending nodes with DepthComparator, copies them into a reusable array, clears the
     * list and updates each dirty one from the last sorted index back to the first.
     */
    public void flushPendingNodes() {
        NodeList nodeList = (NodeList) primary;
        Arrays.sort(nodeList.elements, 0, nodeList.size, DepthComparator.INSTANCE);
        int span = nodeList.size;
        NodeChain[] previousList = (NodeChain[]) secondary;
        // The array grows to at least 16 or the pending count: 20 nodes with a 16-slot array get a
        // new 20-slot one.
        if (previousList == null || previousList.length < span) {
            previousList = new NodeChain[Math.max(16, span)];
        }
        // secondary is null during the walk, so a nested call allocates its own array instead of
        // overwriting this one.
        secondary = null;
        for (int i = 0; i < span; ++i) {
            previousList[i] = (NodeChain) nodeList.elements[i];
        }
        // Clearing before the walk means nodes added during updates go to the fresh list for the
        // next flush.
        nodeList.clear();
        for (--span; -1 < span; --span) {
            NodeChain node = previousList[span];
            if (node.dirty) {
                updateNodeTree(node);
            }
            // Each slot is nulled after use so the kept array holds no stale node references.
            previousList[span] = null;
        }
        secondary = previousList;
    }
}
