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
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzfq;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziw;
import com.google.android.gms.internal.play_billing.zzja;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjr;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzkf;
import com.google.android.gms.internal.play_billing.zzkh;
import com.google.android.gms.internal.play_billing.zzkn;

import java.io.IOException;
import java.util.List;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import androidx.lifecycle.internal.SavedStateHandleImpl;

/**
 * A single class serves several roles chosen by kind, and first and second hold different types
 * for each kind. Each method works only on an instance built by the constructor that filled those
 * fields with matching types.
 */
public final class BillingClientHolder implements ConsentListener {
    public volatile static BillingClientHolder INSTANCE = null;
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
     * Only the kind is set, so first and second stay null.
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
     * If transport setup throws, logging is marked disabled instead of failing construction.
     */
    public BillingClientHolder(Context context, zzjr logContext) {
        this.kind = 10;
        JsonOptions options = new JsonOptions();
        try {
            TransportRuntime.initialize(context);
            options.transport = TransportRuntime.getInstance().newFactory(CCTDestination.鷖).欞("PLAY_BILLING_LIBRARY", new Encoding("proto"), new ProtoEnumResolver(11));
        } catch (Throwable th) {
            options.disabled = true;
        }
        this.second = options;
        this.first = logContext;
    }

    public BillingClientHolder(AdsSession session, AdsListener listener, Context context) {
        this.kind = 8;
        this.second = session;
        this.first = listener;
    }

    public BillingClientHolder(BillingHolder billingHolder, BillingClientHolder options) {
        this.kind = 2;
        this.second = billingHolder;
        this.first = options;
    }

    /**
     * With reverse set, the animator runs from 1 to 0 instead of from 0 to 1.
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
        synchronized (options.first) {
            jsonFile = (JsonPrefsStore) ((MutableScatterMap) options.second).get(prefKey);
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
        // Escaping uses a run scan: characters that need no replacement are copied in blocks, and
        // only the characters that do need one are written individually.
        try {
            ByteString[] byteStringArr = new ByteString[strArr.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < strArr.length; i++) {
                String s = strArr[i];
                String[] replacements = JsonEscapes.REPLACEMENTS;
                // 34 is the ASCII code of the double quote that brackets each name.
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
                        // U+2028 and U+2029 are escaped even though JSON allows them raw, because
                        // JavaScript treats them as line terminators.
                        replacement = "\\u2028";
                    } else if (sj == '\u2029') {
                        replacement = "\\u2029";
                    } else {
                        // Any other non-ASCII character is copied unchanged.
                        ++j;
                        continue;
                    }
                    // start marks the first character not yet copied. For a"b, "a" is copied, the
                    // replacement is written, and start becomes 2.
                    if (start < j) {
                        buffer.writeUtf8(s, start, j);
                    }
                    buffer.writeUtf8(replacement);
                    start = j + 1;
                    ++j;
                }
                if (start < strLen) {
                    buffer.writeUtf8(s, start, strLen);
                }
                buffer.writeByte(34);
                buffer.readByte();
                byteStringArr[i] = buffer.readByteString(buffer.size());
            }
            // The array is cloned so that later changes to the caller's array do not alter the
            // stored names.
            return new BillingClientHolder(5, (String[]) strArr.clone(), Options.of(byteStringArr));
        } catch (IOException e) {
            // A Buffer does no I/O: this cannot happen.
            throw new AssertionError(e);
        }
    }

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

    /**
     * Only kind 6 compares by value, and it compares against a Pair rather than another holder.
     * All other kinds use identity.
     */
    @Override
    public boolean equals(Object obj) {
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
                // Matches equals for kind 6, with a null part counting as 0.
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
     * A listener is added only when second is set, and every call adds one more.
     */
    public ValueAnimator getAnimator() {
        ValueAnimator valueAnimator = (ValueAnimator) first;
        if ((AnimationListener) second != null) {
            valueAnimator.addListener(new AnimatorAdapter(4, this));
        }
        return valueAnimator;
    }

    public void setSavedValue(Object owner, ChartColor chartColor, Object value) {
        String key = (String) second;
        ((SavedStateHandle) first).孌(value, key);
    }

    /**
     * first is replaced with a copy that carries code, so later events keep it. extra applies only
     * to this event and is not stored. If building the event throws, nothing is logged.
     */
    public void logPurchase(zziw event, int code, long extra, boolean flag) {
        zziw updatedEvent;
        try {
            zzfq contextBuilder = (zzjp) ((zzjr) first).襺();
            contextBuilder.孌();
            zzjr.麷((zzjr) contextBuilder.虪, code);
            first = (zzjr) contextBuilder.欞();
            zzfq eventBuilder = (zziu) event.襺();
            zzfq detailsBuilder = (zzjz) event.ي().襺();
            detailsBuilder.孌();
            zzke.羻((zzke) detailsBuilder.虪, flag);
            eventBuilder.孌();
            zziw.虪((zziw) eventBuilder.虪, (zzke) detailsBuilder.欞());
            updatedEvent = (zziw) eventBuilder.欞();
        } catch (Throwable th) {
            zzc.ゲ("BillingLogger");
            return;
        }
        zzjr logContext = (zzjr) first;
        try {
            // An extra of 0 means no extra value is set on the context.
            if (extra != 0) {
                zzfq builder = (zzjp) logContext.襺();
                builder.孌();
                zzjr.欘((zzjr) builder.虪, extra);
                logContext = (zzjr) builder.欞();
            }
            logBillingEvent(updatedEvent, logContext);
        } catch (Throwable th) {
            zzc.ゲ("BillingLogger");
        }
    }

    public void updatePreference(boolean enabled) {
        Preference preference = (Preference) second;
        Toast toast = (Toast) first;
        if (toast != null) {
            toast.cancel();
        }
        AdsPreferenceHelper.bindAdsSummary(preference);
        if (!NetworkUtil.isAvailable()) {
            preference.麷(false);
        }
    }

    /**
     * Every logging method catches Throwable and reports it under "BillingLogger", so a logging
     * failure does not reach billing code.
     */
    public void sendEvent(zzkn payload) {
        try {
            JsonOptions jsonEvents = ((JsonOptions) second);
            zzkf builder = zzkh.羻();
            builder.鐼((zzjr) first);
            builder.孌();
            zzkh.ア((zzkh) builder.虪, payload);
            jsonEvents.log((zzkh) builder.欞());
        } catch (Throwable th) {
            zzc.ゲ("BillingLogger");
        }
    }

    public void logEvent(zzja apiEvent, zzjr logContext) {
        if (apiEvent != null) {
            try {
                zzkf builder = zzkh.羻();
                builder.鐼(logContext);
                builder.孌();
                zzkh.贙((zzkh) builder.虪, apiEvent);
                ((JsonOptions) second).log((zzkh) builder.欞());
            } catch (Throwable th) {
                zzc.ゲ("BillingLogger");
            }
        }
    }

    public void logBillingEvent(zziw event, zzjr logContext) {
        if (event != null) {
            try {
                zzkf builder = zzkh.羻();
                builder.鐼(logContext);
                builder.孌();
                zzkh.籦((zzkh) builder.虪, event);
                zzkh logEntry = (zzkh) builder.欞();
                ((JsonOptions) second).log(logEntry);
            } catch (Throwable th) {
                zzc.ゲ("BillingLogger");
            }
        }
    }

    public void logWithQuantity(zziw event, int code, long extra) {
        try {
            zzfq builder = (zzjp) ((zzjr) first).襺();
            builder.孌();
            zzjr.麷((zzjr) builder.虪, code);
            zzjr logContext = (zzjr) builder.欞();
            first = logContext;
            if (extra != 0) {
                zzfq builder2 = (zzjp) logContext.襺();
                builder2.孌();
                zzjr.欘((zzjr) builder2.虪, extra);
                logContext = (zzjr) builder2.欞();
            }
            logBillingEvent(event, logContext);
        } catch (Throwable e) {
            zzc.ゲ("BillingLogger");
        }
    }

    public void logWithFlag(zziw event, long extra, boolean flag) {
        zziw updatedEvent;
        try {
            zzfq eventBuilder = (zziu) event.襺();
            zzfq detailsBuilder = (zzjz) event.ي().襺();
            detailsBuilder.孌();
            zzke.羻((zzke) detailsBuilder.虪, flag);
            eventBuilder.孌();
            zziw.虪((zziw) eventBuilder.虪, (zzke) detailsBuilder.欞());
            updatedEvent = (zziw) eventBuilder.欞();
        } catch (Throwable th) {
            zzc.ゲ("BillingLogger");
            return;
        }
        zzjr logContext = (zzjr) first;
        try {
            if (extra != 0) {
                zzfq builder = (zzjp) logContext.襺();
                builder.孌();
                zzjr.欘((zzjr) builder.虪, extra);
                logContext = (zzjr) builder.欞();
            }
            logBillingEvent(updatedEvent, logContext);
        } catch (Throwable th) {
            zzc.ゲ("BillingLogger");
        }
    }

    /**
     * Eligible events are posted to the holder. Otherwise the license listener is called once with
     * a null list and then cleared, so it is not called again.
     */
    public void onPurchases(BillingResult eventInfo, List list) {
        if (Trace2.isOk(eventInfo)) {
            ((BillingHolder) second).post(new TaggedHolder(this, eventInfo, list, 6));
        } else if (((BillingHolder) second).licListener != null) {
            ((BillingHolder) second).licListener.onLicUpdate(eventInfo, null);
            ((BillingHolder) second).licListener = null;
        }
    }

    /** Kind 7's read as a property delegate (DailyCategoryUsageCard's saved day): the value under the key in the SavedStateHandle. */
    public Object getValue(Object owner, kotlin.reflect.KProperty property) {
        return ((SavedStateHandle) first).get((String) second);
    }

    /** The value saved under the key in the SavedStateHandle (its flow's value first, as SavedStateHandle.get does). */
    public Object getSavedValue(Object owner, ChartColor chartColor) {
        String key = (String) second;
        SavedStateHandleImpl impl = ((SavedStateHandle) first).孌;
        LinkedHashMap regular = impl.欞;
        LinkedHashMap flows = impl.驤;
        try {
            ValueFlow flow = (ValueFlow) flows.get(key);
            if (flow != null) {
                Object value = flow.getValue();
                if (value != null) {
                    return value;
                }
            }
            return regular.get(key);
        } catch (ClassCastException e) {
            regular.remove(key);
            impl.鐼.remove(key);
            flows.remove(key);
            return null;
        }
    }

    public void logSimple(zziw event) {
        try {
            logBillingEvent(event, (zzjr) first);
        } catch (Throwable e) {
            zzc.ゲ("BillingLogger");
        }
    }

    /**
     * Passing false cancels the listener. Passing true attaches it, then either reuses a cached ad
     * that is still fresh or clears the cache and loads again; if loading fails, the listener is
     * cancelled.
     */
    @Override
    public void onConsentResult(boolean active) {
        RewardedAdListener repo = (RewardedAdListener) first;
        RewardedAd2 adsManager = (RewardedAd2) second;
        if (!active) {
            repo.onAdLoadFailed();
        } else {
            adsManager.listener = repo;
            if (adsManager.rewardedAd != null) {
                long currentTimeMillis = System.currentTimeMillis();
                String cacheKey = adsManager.adUnitId;
                // A cached ad stays fresh for 3,600,000 ms, one hour, after the time stored under
                // "_lalt" plus its key. A missing entry defaults to 0, which counts as expired.
                if (currentTimeMillis <= adsManager.getPrefs().getLong("_lalt".concat(cacheKey), 0) + 3600000L) {
                    adsManager.listener.onAdLoaded();
                    adsManager.listener.onAdShown();
                    return;
                }
            }
            adsManager.rewardedAd = null;
            try {
                RewardedAd2.load(adsManager);
            } catch (Throwable th) {
                adsManager.listener.onAdLoadFailed();
            }
        }
    }
}
