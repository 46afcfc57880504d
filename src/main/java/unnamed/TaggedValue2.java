/*
 * Packs several unrelated roles into one class: kind records the role an instance plays and value
 * holds the object that role works on. Each method casts value to the type its role expects, so
 * calling a method meant for another kind throws a ClassCastException. The roles include a
 * consent-status map, a byte payload parsed into item keys, two length-prefixed message writers
 * and a spring-backed velocity limiter. The rest are connection forwarding, one-way service
 * disconnection and deferred supplier wrappers.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaggedValue2 implements GoogleApiClient.ConnectionCallbacks, Provider3, ServiceDisconnector, ConfigCandidatesListener, ValueGetter {
    /**
     * Role tag fixed at construction; the byte-only constructor picks value by it, and get and
     * toString branch on it.
     */
    public final byte kind;

    public Object value;

    /**
     * Kind 3 starts with an empty Bundle, 6 leaves value null, 9 gets an empty consent map, and
     * every other kind gets a new SpringPair.
     */
    public TaggedValue2(byte b) {
        this.kind = b;
        switch (b) {
            case 3:
                this.value = new Bundle();
                break;
            case 6:
                break;
            case 9:
                this.value = new EnumMap(ConsentPurpose.class);
                break;
            default:
                this.value = new SpringPair();
                break;
        }
    }

    /**
     * Copies the entries into a fresh map, so later edits to the argument do not reach this
     * instance.
     */
    public TaggedValue2(EnumMap enumMap) {
        this.kind = (byte) 9;
        EnumMap copy = new EnumMap(ConsentPurpose.class);
        this.value = copy;
        copy.putAll(enumMap);
    }

    public TaggedValue2(Object obj, byte b) {
        this.kind = b;
        this.value = obj;
    }

    /**
     * Sets the output's writer to this instance, giving it a back-reference to the wrapper.
     */
    public TaggedValue2(CodedOutput dn) {
        this.kind = (byte) 12;
        Charset charset = ProtoInternal.CHARSET;
        this.value = dn;
        dn.writer = this;
    }

    public TaggedValue2(ByteHolder holder, byte[] bArr) {
        this.kind = (byte) 10;
        this.value = bArr;
    }

    /**
     * Builds a day cache bounded by the start of j's day and one day after j. If a cursor is found
     * for j, it loads that cursor and then closes it.
     */
    public TaggedValue2(Context context, long j) {
        this.kind = (byte) 1;
        long jStartOfDay = DateUtil.startOfDay(j);
        long jAddDays = DateUtil.addDays(1, j);
        LongCache longCache = new LongCache(jStartOfDay, jAddDays, false);
        this.value = longCache;
        AppCursorFactory eventAt = EventQueries.queryEventAt(context, j);
        if (eventAt != null) {
            longCache.loadFromCursor(eventAt);
            eventAt.close();
        }
    }

    public TaggedValue2(TypedHolder2 u) {
        this.kind = (byte) 5;
        this.value = u;
        u.writer = this;
    }

    /**
     * Returns the top of an hour the given number of hours before now, within today only. At 14:35
     * with hours 3, HOUR_OF_DAY (field 11) becomes 11 and MINUTE (12) becomes 0, and seconds and
     * milliseconds are passed as 0, giving 11:00.
     */
    public static long getStartOfHoursAgoMillis(int hours) {
        Calendar calendar = DateUtil.getCalendarInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY) - hours;
        // At 02:10 with hours 5 the hour would be -3, so 0 is returned instead of reaching into
        // yesterday.
        if (hour < 0) {
            return 0L;
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        return StringUtils3.getMillis(calendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
    }

    @Override
    public Object get() {
        // Every kind except 11 expects a getter that yields a LazyInstance. It schedules a task on
        // that instance's scheduler to run after 10000 ms and returns the task paired with its
        // future.
        if (this.kind != 11) {
            LazyInstance lazyInstance = (LazyInstance) ((ValueGetter) this.value).get();
            lazyInstance.getClass();
            RetryableCallable retryableCallable = new RetryableCallable(CallableTask.INSTANCE_TWO);
            ScheduledFuture<?> scheduled = lazyInstance.scheduler
                    .schedule(retryableCallable, 10000L, TimeUnit.MILLISECONDS);
            return new SupplierWrapper(retryableCallable, scheduled);
        }
        // Kind 11 wraps the settings' supplier lazily instead of scheduling anything.
        AuthSettings authSettings = (AuthSettings) this.value;
        LazySupplier lazySupplier = new LazySupplier((ValueGetter) authSettings.supplier);
        return new SuppliedInstance(lazySupplier);
    }

    @Override
    public void onConnected(Bundle bundle) {
        ((GoogleApiClient.ConnectionCallbacks) this.value).onConnected(bundle);
    }

    @Override
    public void onConnectionSuspended(int i) {
        ((GoogleApiClient.ConnectionCallbacks) this.value).onConnectionSuspended(i);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 9:
                // Encodes as a leading literal "1" followed by one code per ConsentPurpose in enum
                // order; a purpose without an entry is written as UNSET's code.
                StringBuilder sb3 = new StringBuilder("1");
                for (ConsentPurpose consentPurpose : ConsentPurpose.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.value).get(consentPurpose);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb3.append(consentStatus.code);
                }
                return sb3.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Object provide() {
        // Wraps the Application from the held provider in a new context wrapper on every call.
        Application application = (Application) ((Provider3) this.value).provide();
        return new ActivityContextWrapper(application);
    }

    public long calculateMaxVelocity(long packedVelocity) {
        SpringPair springPair = (SpringPair) this.value;
        // Both packed components must be positive; a zero or negative one goes to checkState with
        // the formatted input.
        if (!(PackedVelocity.getX(packedVelocity) > 0.0f && PackedVelocity.getY(packedVelocity) > 0.0f)) {
            Preconditions3.checkState("maximumVelocity should be a positive value. You specified=".concat(PackedVelocity.format(packedVelocity)));
        }
        // Each axis is computed by its own spring, and the two results are packed back into one
        // long.
        float fCompute = ((SpringAnimator) springPair.xSpring).compute(PackedVelocity.getX(packedVelocity));
        return ColorMath.pack(fCompute, ((SpringAnimator) springPair.ySpring).compute(PackedVelocity.getY(packedVelocity)));
    }

    @Override
    public void processCandidates(Object obj) {
        Candidates candidates = (Candidates) obj;
        ItemListMessage itemListMessage;
        // A parse failure (MessageParseException) ends the call without notifying anything.
        try {
            byte[] bArr = (byte[]) this.value;
            ParseRegistry parseRegistry = ParseRegistry.INSTANCE;
            int version = ProtoVersion.VERSION;
            itemListMessage = ItemListMessage.parseFrom(bArr, ParseRegistry.EMPTY);
        } catch (MessageParseException unused) {
            candidates.getClass();
            return;
        }
        // z5 makes sink.onChanged fire at most once per call, however many listeners find a
        // change.
        boolean z5 = false;
        for (Listener listener : candidates.registry.callbacks) {
            Collection itemsList = itemListMessage.getItemsList();
            listener.getClass();
            LogBuffer monitor = Monitor.DEFAULT;
            monitor.getClass();
            boolean z6 = false;
            // The same parsed key list is checked for every registered listener, and keys without
            // a slot in the default monitor map are ignored.
            if (itemsList != null && !itemsList.isEmpty()) {
                for (String key : (Collection<String>) itemsList) {
                    Slot slot = (Slot) ((ConcurrentHashMap) monitor.map).get(key);
                    if (slot != null) {
                        Monitor monitorM = slot.monitor;
                        boolean zCheckDisplayCondition;
                        // A disabled monitor counts as a change. An enabled one never does, but it
                        // may have its pending state cleared.
                        if (!monitorM.enabled) {
                            zCheckDisplayCondition = true;
                        } else {
                            Pending pending = monitorM.pending;
                            // Pending is cleared when it is complete, its display kind is 3, or
                            // the checker passes; the test outside the lock avoids locking when
                            // nothing qualifies.
                            if (pending != null && (pending.complete || ((DisplayOptions) pending.state).kind == 3 || monitorM.checker.check())) {
                                // Re-check under the lock before clearing the pending state.
                                synchronized (monitorM) {
                                    Pending pending2 = monitorM.pending;
                                    if (pending2 != null && (pending2.complete || ((DisplayOptions) pending2.state).kind == 3 || monitorM.checker.check())) {
                                        // Each clear increments clearCount exactly once.
                                        monitorM.pending = null;
                                        ((AtomicInteger) monitorM.clearCount.value).incrementAndGet();
                                    }
                                }
                            }
                            zCheckDisplayCondition = false;
                        }
                        z6 |= zCheckDisplayCondition;
                    }
                }
            }
            if (z6 && !z5) {
                candidates.sink.onChanged();
                z5 = true;
            }
        }
    }

    public void setConsentFromCode(ConsentPurpose consentPurpose, int i) {
        ConsentStatus consentStatus;
        // Maps numeric codes to statuses: -30 TCF, -20 and 0 API, -10 MANIFEST, 30 INITIALIZATION,
        // and anything else UNSET; for example, 15 stores UNSET.
        if (i != -30) {
            if (i != -20) {
                if (i != -10) {
                    if (i != 0) {
                        consentStatus = i != 30 ? ConsentStatus.UNSET : ConsentStatus.INITIALIZATION;
                    } else {
                        consentStatus = ConsentStatus.API;
                    }
                } else {
                    consentStatus = ConsentStatus.MANIFEST;
                }
            } else {
                consentStatus = ConsentStatus.API;
            }
        } else {
            consentStatus = ConsentStatus.TCF;
        }
        ((EnumMap) this.value).put(consentPurpose, consentStatus);
    }

    public void writeMessageField(int i, Object obj, MessageSerializer messageSerializer) {
        CodedOutput codedOutput = (CodedOutput) this.value;
        FieldMessage fieldMessage = (FieldMessage) obj;
        // Writes a length-delimited field: the tag with wire type 2, then the body size, then the
        // body. The size must be measured first because it precedes the body.
        codedOutput.writeTag(i, 2);
        codedOutput.writeLength(fieldMessage.measure(messageSerializer));
        messageSerializer.writeFields(fieldMessage, this);
    }

    /**
     * Follows the same tag, size, body order as writeMessageField but through TypedHolder2,
     * passing this instance as the writer for the body.
     */
    public void writeGroupField(int i, Object obj, MessageSchema3 q) throws IOException {
        TypedHolder2 u = (TypedHolder2) this.value;
        ProtoMessage2 protoMessage2 = (ProtoMessage2) obj;
        u.writeUInt32NoTag((i << 3) | 2);
        u.writeUInt32NoTag(protoMessage2.getSerializedSize(q));
        q.writeTo(protoMessage2, this);
    }

    /**
     * Overwrites any earlier status for the purpose; EnumMap throws on a null purpose.
     */
    public void setConsentStatus(ConsentPurpose consentPurpose, ConsentStatus consentStatus) {
        EnumMap enumMap = (EnumMap) this.value;
        enumMap.put(consentPurpose, consentStatus);
    }

    @Override
    public void disconnect() {
        ServiceHolder serviceHolder = (ServiceHolder) this.value;
        // A RemoteException from the transaction is ignored, so disconnect never throws it.
        try {
            BinderBase serviceBinderProxyImpl = (ServiceBinderProxyImpl) (Object) serviceHolder;
            Parcel parcelObtainParcel = serviceBinderProxyImpl.obtainParcel();
            try {
                // Sends transaction code 2 with no reply parcel and flag 1, IBinder.FLAG_ONEWAY,
                // so the call does not wait for the service; the parcel is recycled either way.
                serviceBinderProxyImpl.remote.transact(2, parcelObtainParcel, null, 1);
            } finally {
                parcelObtainParcel.recycle();
            }
        } catch (RemoteException unused) {
        }
    }
}
