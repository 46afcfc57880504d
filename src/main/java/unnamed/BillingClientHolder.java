/*
 * Holds unrelated jobs in one class: the kind field picks what the untyped first and second fields
 * hold and which methods apply. Kind 0 is the singleton cache of JsonPrefsStore handles. Kind 10
 * pairs a billing LogContext with a BillingLogTransport, and the logging methods use it. Kind 8
 * pairs a RewardedAdListener with a RewardedAdState for onConsentResult, kind 2 wraps a
 * BillingHelper for onPurchases, kind 4 holds a ValueAnimator, and kind 5 holds names with an okio
 * Options table. The methods cast first and second without checking kind, so a call on the wrong
 * kind throws ClassCastException.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.Toast;

import androidx.collection.MutableScatterMap;
import androidx.core.util.Pair;
import androidx.lifecycle.SavedStateHandle;
import androidx.preference.Preference;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import unnamed.BillingLog;
import unnamed.BillingRecordBuilder;
import unnamed.FailureRecordBuilder;
import unnamed.FailureRecord;
import unnamed.SuccessRecord;
import unnamed.LogContextBuilder;
import unnamed.LogContext;
import unnamed.FailureDetailsBuilder;
import unnamed.FailureDetails;
import unnamed.LogEventBuilder;
import unnamed.LogEvent;
import unnamed.StatusRecord;

import java.io.IOException;
import java.util.List;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import androidx.lifecycle.internal.SavedStateHandleImpl;

public final class BillingClientHolder implements ConsentListener {
    /**
     * volatile supports the double-checked creation in getInstance.
     */
    public volatile static BillingClientHolder INSTANCE = null;
    /**
     * Fixed at construction; equals, hashCode and toString branch on it.
     */
    public final int kind;
    public Object first;
    public Object second;

    /**
     * kind 0: first is the lock object and second maps cache keys to JsonPrefsStore objects.
     */
    public BillingClientHolder() {
        this.kind = 0;
        this.first = new Object();
        this.second = new MutableScatterMap<>(6);
    }

    /**
     * Leaves first and second null for the caller to fill in.
     */
    public BillingClientHolder(int kind) {
        this.kind = kind;
    }

    public BillingClientHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 10: second becomes the transport wrapper and first the log context. If the transport
     * runtime cannot be set up, the wrapper is marked disabled and construction still succeeds.
     */
    public BillingClientHolder(Context context, LogContext logContext) {
        this.kind = 10;
        BillingLogTransport options = new BillingLogTransport();
        try {
            TransportRuntime.initialize(context);
            options.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE).getTransport("PLAY_BILLING_LIBRARY", LogEvent.class, Encoding.of("proto"), new ProtoTransformer((byte) 11));
        } catch (Throwable th) {
            options.disabled = true;
        }
        this.second = options;
        this.first = logContext;
    }

    /**
     * Kind 8: second is the ad state and first the listener that onConsentResult reports to.
     */
    public BillingClientHolder(RewardedAdState session, RewardedAdListener listener, Context context) {
        this.kind = 8;
        this.second = session;
        this.first = listener;
    }

    /**
     * Kind 2: onPurchases reads the BillingHelper from second.
     */
    public BillingClientHolder(BillingHelper billingHolder, BillingClientHolder options) {
        this.kind = 2;
        this.second = billingHolder;
        this.first = options;
    }

    /**
     * Kind 4: reverse runs the animator from 1 to 0, otherwise from 0 to 1. second stays null
     * until a listener is set, and getAnimator attaches it.
     */
    public BillingClientHolder(boolean reverse) {
        this.kind = 4;
        if (reverse) {
            this.first = ValueAnimator.ofFloat(1.0f, 0.0f);
        } else {
            this.first = ValueAnimator.ofFloat(0.0f, 1.0f);
        }
    }

    /**
     * Keeps one JsonPrefsStore per name, cached under name + "jpref"; for example, "main" is stored as
     * "mainjpref". Lookup and insertion share one lock, so concurrent callers get the same handle.
     */
    public static JsonPrefsStore getPrefs(Context context, String name) {
        BillingClientHolder options = getInstance();
        String prefKey = name + "jpref";
        JsonPrefsStore jsonFile;
        // The lock object is first of the singleton, so the lookup and the insert happen as one
        // step.
        synchronized (options.first) {
            jsonFile = (JsonPrefsStore) ((MutableScatterMap) options.second).get(prefKey);
            // The first request for a name creates the store. Later requests reuse the cached one.
            if (jsonFile == null) {
                // The process-wide store of that file (JsonPrefsRegistry), so every path shares one cache.
                jsonFile = JsonPrefsRegistry.get(context, name);
                ((MutableScatterMap) options.second).set(prefKey, jsonFile);
            }
        }
        return jsonFile;
    }

    /** Builds options from the quoted and escaped JSON forms of the given names. */
    public static BillingClientHolder buildOptions(String... strArr) {
        try {
            ByteString[] byteStringArr = new ByteString[strArr.length];
            Buffer buffer = new Buffer();
            // Each name is written as a quoted JSON string, with escapes where needed, into the
            // shared buffer.
            for (int i = 0; i < strArr.length; i++) {
                String s = strArr[i];
                String[] replacements = JsonEscapes.REPLACEMENTS;
                buffer.writeByte(34);
                int strLen = s.length();
                int start = 0;

                int j = 0;
                while (j < strLen) {
                    char sj = s.charAt(j);
                    String replacement;
                    if (sj < '\u0080') {
                        replacement = replacements[(int) sj];
                        if (replacement == null) {
                            j++;
                            continue;
                        }
                    } else if (sj == '\u2028') {
                        replacement = "\\u2028";
                    } else if (sj == '\u2029') {
                        replacement = "\\u2029";
                    } else {
                        ++j;
                        continue;
                    }
                    // Writes the unescaped run that comes before the escaped character, then the
                    // escape, and starts the next run after it.
                    if (start < j) {
                        buffer.writeUtf8(s, start, j);
                    }
                    buffer.writeUtf8(replacement);
                    start = j + 1;
                    ++j;
                }
                // Writes whatever follows the last escaped character.
                if (start < strLen) {
                    buffer.writeUtf8(s, start, strLen);
                }
                buffer.writeByte(34);
                // Drops the opening quote, so each entry is the escaped name plus its closing
                // quote. For example, "nm" becomes the bytes nm".
                buffer.readByte();
                // Reads the buffer to its full size, which leaves it empty for the next name.
                byteStringArr[i] = buffer.readByteString(buffer.size());
            }
            // Kind 5: first is a copy of the names, so later changes to the caller's array do not
            // affect it, and second is the Options table built from the same positions.
            return new BillingClientHolder(5, strArr.clone(), Options.of(byteStringArr));
        } catch (IOException e) {
            // A Buffer does no I/O: this cannot happen.
            throw new AssertionError(e);
        }
    }

    /** getPrefs under the name InstallReferrerUtil uses. */
    public static JsonPrefsStore open(Context context, String name) {
        return getPrefs(context, name);
    }

    /** getPrefs under the name AutoEmailPrefFragment uses. */
    public static JsonPrefsStore getStore(Context context, String name) {
        return getPrefs(context, name);
    }

    /** buildOptions under the name the Lottie field-name tables use (FieldDescriptors, UsageColumnNames). */
    public static BillingClientHolder of(String... names) {
        return buildOptions(names);
    }

    /** buildOptions under the name KeyframeListParser uses. */
    public static BillingClientHolder create(String... names) {
        return buildOptions(names);
    }

    /**
     * Lazily creates the kind-0 instance that getPrefs uses.
     */
    public static BillingClientHolder getInstance() {
        if (INSTANCE == null) {
            synchronized (BillingClientHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientHolder();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
        // Kind 6 is equal to an androidx Pair whose elements equal the two stored strings. A null
        // element only matches null.
        switch (kind) {
            case 6:
                if (obj instanceof Pair) {
                    Pair pair = (Pair) obj;
                    return (pair.first == first || (pair.first != null && pair.first.equals((String) first))) &&
                            (pair.second == second || (pair.second != null && pair.second.equals((String) second)));
                }
                return false;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 6:
                // XOR of the two string hashes, with 0 for null. For example, the pair ("a", "a")
                // hashes to 0.
                return (first == null ? 0 : ((String) first).hashCode()) ^ (second == null ? 0 : ((String) second).hashCode());
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 6:
                return "Pair{" + ((String) first) + " " + ((String) second) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * If a listener has been stored in second, it is attached before the animator is returned.
     */
    public ValueAnimator getAnimator() {
        ValueAnimator valueAnimator = (ValueAnimator) first;
        if ((android.animation.Animator.AnimatorListener) second != null) {
            valueAnimator.addListener((android.animation.Animator.AnimatorListener) second);
        }
        return valueAnimator;
    }

    /**
     * Stores the value under the key in second. The owner and chartColor arguments are not used.
     */
    public void setSavedValue(Object owner, ChartColor chartColor, Object value) {
        String key = (String) second;
        ((SavedStateHandle) first).set(key, value);
    }

    /**
     * Writes code into the stored context, and that change stays in first for later events. It
     * also sets the failure details flag on a copy of the event. If either build throws, a warning
     * is logged and nothing is sent.
     */
    public void logPurchase(FailureRecord event, int code, long extra, boolean flag) {
        FailureRecord updatedEvent;
        try {
            BillingRecordBuilder contextBuilder = ((LogContext) first).toBuilder();
            contextBuilder.copyOnWrite();
            LogContext.setCode((LogContext) contextBuilder.instance, code);
            first = (LogContext) contextBuilder.build();
            BillingRecordBuilder eventBuilder = event.toBuilder();
            BillingRecordBuilder detailsBuilder = event.getDetails().toBuilder();
            detailsBuilder.copyOnWrite();
            FailureDetails.setFlag((FailureDetails) detailsBuilder.instance, flag);
            eventBuilder.copyOnWrite();
            FailureRecord.setDetails((FailureRecord) eventBuilder.instance, (FailureDetails) detailsBuilder.build());
            updatedEvent = (FailureRecord) eventBuilder.build();
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger");
            return;
        }
        // A non-zero extra sets the event time on a copy of the context for this event only.
        LogContext logContext = (LogContext) first;
        try {
            if (extra != 0) {
                BillingRecordBuilder builder = logContext.toBuilder();
                builder.copyOnWrite();
                ((LogContextBuilder) builder).setEventTime(extra);
                logContext = (LogContext) builder.build();
            }
            logBillingEvent(updatedEvent, logContext);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger");
        }
    }

    /**
     * Cancels any pending toast in first and refreshes the summary. The preference is disabled
     * when no network is available, and nothing here enables it again.
     */
    public void updatePreference(boolean enabled) {
        Preference preference = (Preference) second;
        Toast toast = (Toast) first;
        if (toast != null) {
            toast.cancel();
        }
        PersonalAdsPrefs.bindAdsSummary(preference);
        if (!NetworkUtil.isAvailable()) {
            preference.setEnabled(false);
        }
    }

    /**
     * Wraps the status record with the current context and sends it through the transport. A
     * failure only logs a warning.
     */
    public void sendEvent(StatusRecord payload) {
        try {
            BillingLogTransport jsonEvents = ((BillingLogTransport) second);
            LogEventBuilder builder = LogEvent.newBuilder();
            builder.setContext((LogContext) first);
            builder.copyOnWrite();
            LogEvent.setStatus((LogEvent) builder.instance, payload);
            jsonEvents.log((LogEvent) builder.build());
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger");
        }
    }

    /**
     * A null event is ignored. Otherwise it is wrapped as a success entry with the given context.
     */
    public void logEvent(SuccessRecord apiEvent, LogContext logContext) {
        if (apiEvent != null) {
            try {
                LogEventBuilder builder = LogEvent.newBuilder();
                builder.setContext(logContext);
                builder.copyOnWrite();
                LogEvent.setSuccess((LogEvent) builder.instance, apiEvent);
                ((BillingLogTransport) second).log((LogEvent) builder.build());
            } catch (Throwable th) {
                BillingLog.warn("BillingLogger");
            }
        }
    }

    /**
     * A null event is ignored. Otherwise it is wrapped as a failure entry with the given context
     * and handed to the transport.
     */
    public void logBillingEvent(FailureRecord event, LogContext logContext) {
        if (event != null) {
            try {
                LogEventBuilder builder = LogEvent.newBuilder();
                builder.setContext(logContext);
                builder.copyOnWrite();
                LogEvent.setFailure((LogEvent) builder.instance, event);
                LogEvent logEntry = (LogEvent) builder.build();
                ((BillingLogTransport) second).log(logEntry);
            } catch (Throwable th) {
                BillingLog.warn("BillingLogger");
            }
        }
    }

    /**
     * The code is saved into first, so it applies to later events as well. A non-zero extra sets
     * the event time only on this event's copy of the context.
     */
    public void logWithQuantity(FailureRecord event, int code, long extra) {
        try {
            BillingRecordBuilder builder = ((LogContext) first).toBuilder();
            builder.copyOnWrite();
            LogContext.setCode((LogContext) builder.instance, code);
            LogContext logContext = (LogContext) builder.build();
            first = logContext;
            if (extra != 0) {
                BillingRecordBuilder builder2 = logContext.toBuilder();
                builder2.copyOnWrite();
                ((LogContextBuilder) builder2).setEventTime(extra);
                logContext = (LogContext) builder2.build();
            }
            logBillingEvent(event, logContext);
        } catch (Throwable e) {
            BillingLog.warn("BillingLogger");
        }
    }

    /**
     * Like logPurchase, but the stored context keeps its code. Only the details flag and, for a
     * non-zero extra, the event time change.
     */
    public void logWithFlag(FailureRecord event, long extra, boolean flag) {
        FailureRecord updatedEvent;
        try {
            BillingRecordBuilder eventBuilder = event.toBuilder();
            BillingRecordBuilder detailsBuilder = event.getDetails().toBuilder();
            detailsBuilder.copyOnWrite();
            FailureDetails.setFlag((FailureDetails) detailsBuilder.instance, flag);
            eventBuilder.copyOnWrite();
            FailureRecord.setDetails((FailureRecord) eventBuilder.instance, (FailureDetails) detailsBuilder.build());
            updatedEvent = (FailureRecord) eventBuilder.build();
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger");
            return;
        }
        LogContext logContext = (LogContext) first;
        try {
            if (extra != 0) {
                BillingRecordBuilder builder = logContext.toBuilder();
                builder.copyOnWrite();
                ((LogContextBuilder) builder).setEventTime(extra);
                logContext = (LogContext) builder.build();
            }
            logBillingEvent(updatedEvent, logContext);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger");
        }
    }

    /**
     * On a successful result, the purchases are posted to the BillingHelper inside a TaggedHolder
     * with tag 6. Otherwise any pending license listener is told once and then cleared, so a later
     * failure does not reach it again.
     */
    public void onPurchases(BillingResult eventInfo, List list) {
        if (Trace2.isOk(eventInfo)) {
            ((BillingHelper) second).post(new TaggedHolder(this, eventInfo, list, 6));
        } else if (((BillingHelper) second).licListener != null) {
            ((BillingHelper) second).licListener.onLicUpdate(eventInfo, null);
            ((BillingHelper) second).licListener = null;
        }
    }

    /** Kind 7's read as a property delegate (DailyCategoryUsageCard's saved day): the value under the key in the SavedStateHandle. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Object owner, kotlin.reflect.KProperty property) {
        // An unchecked cast: a value of another type fails where the caller uses it, not here.
        return (T) ((SavedStateHandle) first).get((String) second);
    }

    /** Kind 7's write as a property delegate (PinnedAppsFragment's end time): stores the value under the key. */
    public void setValue(Object owner, kotlin.reflect.KProperty property, Object value) {
        ((SavedStateHandle) first).set((String) second, value);
    }

    /** The value saved under the key in the SavedStateHandle (its flow's value first, as SavedStateHandle.get does). */
    public Object getSavedValue(Object owner, ChartColor chartColor) {
        // SavedStateHandle.get reads the key's flow value first, then the regular map, and drops a
        // key whose stored value has the wrong type (its ClassCastException path).
        return ((SavedStateHandle) first).get((String) second);
    }

    /**
     * Logs the event with the stored context unchanged.
     */
    public void logSimple(FailureRecord event) {
        try {
            logBillingEvent(event, (LogContext) first);
        } catch (Throwable e) {
            BillingLog.warn("BillingLogger");
        }
    }

    @Override
    public void onConsentResult(boolean active) {
        // Kind 8 keeps the listener in first and the ad state in second.
        RewardedAdListener repo = (RewardedAdListener) first;
        RewardedAdState adsManager = (RewardedAdState) second;
        // Without consent, no ad is loaded and the listener gets a failure.
        if (!active) {
            repo.onAdLoadFailed();
        } else {
            adsManager.listener = repo;
            if (adsManager.rewardedAd != null) {
                long currentTimeMillis = System.currentTimeMillis();
                String cacheKey = adsManager.adUnitId;
                // A cached ad is reused only within 3600000 ms, one hour, of the time stored under
                // "_lalt" plus the ad unit id. For example, 59 minutes after that time it is
                // reused, and 61 minutes after it is dropped and reloaded. With no stored time,
                // the default 0 forces a reload.
                if (currentTimeMillis <= adsManager.getPrefs().getLong("_lalt".concat(cacheKey), 0) + 3600000L) {
                    adsManager.listener.onAdLoaded();
                    adsManager.listener.onAdShown();
                    return;
                }
            }
            // The stale or missing ad is cleared before loading, and an exception from the load is
            // reported as a load failure.
            adsManager.rewardedAd = null;
            try {
                RewardedAdState.load(adsManager);
            } catch (Throwable th) {
                adsManager.listener.onAdLoadFailed();
            }
        }
    }
}
