/*
 * Static helpers for notification access: open the system notification-access settings screens,
 * check whether this app is an enabled notification listener, and write backup diagnostics.
 * (The R8-merged library statics once here - ads SDK JSON parsers, an OkHttp handshake reader,
 * a Guava future bridge, member-signature converters - had no caller and were removed.)
 */
package unnamed;

import dramerex.de1;
import dramerex.ft;
import dramerex.PrecisionType;
import dramerex.q7;
import dramerex.s7;


import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.Uninterruptibles;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public abstract class FlagResolver {
    /**
     * This is the shared result of toArray2 for null or empty lists. Because it has length zero,
     * no caller can change its contents.
     */
    public static final MemberSignature[] EMPTY_ARRAY = new MemberSignature[0];
    public static final SizedBuffer intPool = new SizedBuffer(17);
    public static final SizedPool stringPool = new SizedPool(12);

    /**
     * refObj must be an Activity or a Fragment. Returns true once the intent has been started. If
     * starting it throws, the method logs the error, shows the no-app message through the caller's
     * context and returns false.
     */
    public static boolean openNotificationPolicySettings(int reqCode, Object refObj) {
        try {
            final String cAction = "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS";
            Intent it = new Intent(cAction);
            if (refObj instanceof Activity) {
                ((Activity) refObj).startActivityForResult(it, reqCode);
            } else {
                ((Fragment) refObj).startActivityForResult(it, reqCode, null);
            }
            return true;
        } catch (Exception e) {
            Context context = null;
            if (refObj instanceof Activity) {
                context = (Context) refObj;
            } else {
                context = ((Fragment) refObj).requireContext();
            }
            DebugLog.logError("failed to launch notification policy access settings!", e);
            MessageDialogFragment.showMessage(context, null, context.getString(R.string.bl_no_app_found));
        }
        return false;
    }

    /**
     * For a pending future, a DispatchRunnable2 holding the future and the cancellable is attached
     * as a listener on the direct executor, and a LambdaAdapter over the future is registered on
     * the cancellable. The method then returns what the cancellable yields. For a finished future,
     * the value is read without interruption, and an ExecutionException is unwrapped so that its
     * cause is rethrown unchecked.
     */
    public static final Object awaitFuture(ResolvableFuture future, kotlin.coroutines.Continuation continuation) {
        if (!future.isDone()) {
            kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
            cancellable.initCancellability();
            future.addListener(new DispatchRunnable2(4, future, cancellable, false), MoreExecutors.directExecutor());
            cancellable.invokeOnCancellation(new LambdaAdapter(1, future));
            return cancellable.getResult();
        }
        Object result;
        try {
            result = Uninterruptibles.getUninterruptibly(future);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // sneakyThrow throws the cause itself. The throw keyword here only lets the method end
            // at this point.
            throw sneakyThrow(cause);
        }
        return result;
    }

    /**
     * check TLS versions
     */
    public static okhttp3.TlsVersion parseTlsVersion(String tlsVersion) {
        // Maps names as returned by SSLSession.getProtocol, so "TLSv1.2" gives TLS_1_2. Matching
        // is exact and case-sensitive, and a null argument makes the String switch throw
        // NullPointerException.
        switch (tlsVersion) {
            case "TLSv1.3":
                return okhttp3.TlsVersion.TLS_1_3;
            case "TLSv1.2":
                return okhttp3.TlsVersion.TLS_1_2;
            case "TLSv1.1":
                return okhttp3.TlsVersion.TLS_1_1;
            case "TLSv1":
                return okhttp3.TlsVersion.TLS_1_0;
            case "SSLv3":
                return okhttp3.TlsVersion.SSL_3_0;
        }
        // Any other name reaches ErrorUtil.fail with a message built from it. If that call
        // returns, the result is null.
        ErrorUtil.fail(DateSizeUtils.concatWith(tlsVersion, "Unexpected TLS version: "));
        return null;
    }

    /**
     * Reports false only on API 27 or later when ActivityManager marks the device as low-RAM.
     * Older releases, or a missing ActivityManager, count as having enough RAM.
     */
    public static final boolean hasEnoughRam() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ActivityManager am = CoroutineUtils.getAppContext().getSystemService(ActivityManager.class);
            if (null != am && am.isLowRamDevice()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the first element is examined. An empty list returns without any call, and a non-null
     * first element triggers AdUtil.onUnexpectedItem.
     */
    /**
     * ResolvedFlags.resolve's per-flag step: the flag's value list is checked as checkNonEmpty does.
     */
    public static void resolve(FlagValue flag, boolean isDebugMode) {
        checkNonEmpty(flag, isDebugMode);
    }

    public static void checkNonEmpty(FlagValue items, boolean isDebugMode) {
        Iterator iterator = items.entries.iterator();
        if (iterator.hasNext()) {
            // a null first item fails with a NullPointerException
            if (iterator.next() == null) {
                if (!isDebugMode) {
                    throw null;
                }
                throw null;
            }
            AdUtil.onUnexpectedItem();
        }
    }

    /**
     * Builds a handshake from the given session's TLS version, cipher suite and certificates.
     */
    @Nullable
    public static okhttp3.Handshake handshakeFromSession(SSLSession sess) {
        // Both lists start as EmptyResult.EMPTY, so a session without certificates still yields
        // non-null lists.
        List<Certificate> peerCerts = java.util.Collections.emptyList();
        List<Certificate> localCerts = java.util.Collections.emptyList();
        String cipherSuiteString = sess.getCipherSuite();
        // A null cipher suite, or either null-with-null placeholder suite, rejects the session.
        // The check helper is called with a message, and null is returned if that helper returns.
        if (null == cipherSuiteString) {
            MultiFunctionAdapter.checkFailed("cipherSuite == null");
            return null;
        } else if (cipherSuiteString.equals("TLS_NULL_WITH_NULL_NULL")
                || cipherSuiteString.equals("SSL_NULL_WITH_NULL_NULL")) {
            Checks.throwIllegalArgument(DateSizeUtils.concatWith(cipherSuiteString, "cipherSuite == "));
            return null;
        }

        okhttp3.CipherSuite cypher = okhttp3.CipherSuite.forJavaName(cipherSuiteString);
        String tlsVersionString = sess.getProtocol();
        // The protocol gets the same treatment: null or "NONE" rejects the session before
        // parseTlsVersion ever sees it.
        if (null == tlsVersionString) {
            MultiFunctionAdapter.checkFailed("tlsVersion == null");
            return null;
        } else if ("NONE".equals(tlsVersionString)) {
            Checks.throwIllegalArgument("tlsVersion == NONE");
            return null;
        }
        okhttp3.TlsVersion tlsv = parseTlsVersion(tlsVersionString);

        // An unverified peer leaves peerCerts empty instead of failing the whole handshake.
        try {
            Certificate[] peerCertificates = sess.getPeerCertificates();
            if (null != peerCertificates) {
                // Arrays.copyOf makes a separate array, so the list never shares the array the
                // session returned.
                peerCerts = ByteTable.toList(Arrays.copyOf(peerCertificates, peerCertificates.length));
            }
        } catch (SSLPeerUnverifiedException e) {
            // no peer identity
        }

        Certificate[] localCertificates = sess.getLocalCertificates();
        if (null != localCertificates) {
            localCerts = ByteTable.toList(Arrays.copyOf(localCertificates, localCertificates.length));
        }
        return okhttp3.Handshake.get(tlsv, cypher, peerCerts, localCerts);
    }

    /**
     * Expects integer fields type_num, value and precision_num plus a string currency.
     * precision_num 1, 2 and 3 map to ESTIMATED, PUBLISHER_PROVIDED and PRECISE, and anything else
     * maps to UNKNOWN. For example, precision_num 3 with value 1500 gives a PRECISE value of 1500.
     * A missing key or wrong type lands in the catch, which records the message (or the class name
     * when the message is null) and returns null.
     */
    public static q7 parseAdValueFromNumbers(JsonObject jsonObject) {
        try {
            s7 adType = EnumLookup.fromValue(jsonObject.get("type_num").getAsInt());
            long value = jsonObject.get("value").getAsLong();
            int precision = jsonObject.get("precision_num").getAsInt();
            PrecisionType precisionType;
            switch (precision) {
                case 1:
                    precisionType = PrecisionType.ESTIMATED;
                    break;
                case 2:
                    precisionType = PrecisionType.PUBLISHER_PROVIDED;
                    break;
                case 3:
                    precisionType = PrecisionType.PRECISE;
                    break;
                default:
                    precisionType = PrecisionType.UNKNOWN;
            }
            String currency = jsonObject.get("currency").getAsString();
            return new q7(adType, value, precisionType, currency);
        } catch (Exception e) {
            List errors = IdentityUtils.wrapError(e).messages;
            String message = e.getMessage();
            errors.add(null == message ? e.getClass().getName() : message);
            return null;
        }
    }

    /**
     * An EMPTY context leaves _this unchanged. Any other context is folded with _this as the
     * starting accumulator and a FoldFunction as the combiner.
     */
    public static kotlin.coroutines.CoroutineContext mergeContexts(kotlin.coroutines.CoroutineContext _this, kotlin.coroutines.CoroutineContext context) {
        return context == CoroutineDispatchers2.EMPTY ? _this :
                (kotlin.coroutines.CoroutineContext) context.fold(_this, new FoldFunction(13, (byte) 0));
    }

    /**
     * Values not yet marked as wrapped are put in a ValueHolderWrapper; values already wrapped are
     * returned as they are.
     */
    public static final JsonValue wrapIfNeeded(JsonValue value) {
        return !value.open().isWrapped()
                ? new ValueHolderWrapper(value)
                : value;
    }

    /**
     * Returns the set of parameter names of the given member.
     */
    public static final Set toSet(MemberSignature member) {
        // A SetProvider's own tag set is returned directly. Otherwise the names of parameters 0 to
        // arity-1 are collected, and duplicate names collapse into a single entry.
        if (member instanceof SetProvider) {
            return ((SetProvider) member).getTags();
        }
        Set set = new HashSet(member.getArity());
        int c = member.getArity();
        for (int pos = 0; pos < c; pos++) {
            set.add(member.getParameterName(pos));
        }
        return set;
    }

    /**
     * Null and empty lists both return the shared EMPTY_ARRAY, so callers always get a non-null
     * array. A non-empty list is copied into a new MemberSignature array, and any element of
     * another type makes toArray throw ArrayStoreException.
     */
    public static final MemberSignature[] toArray2(List list) {
        Collection collection = list;
        Collection nonEmpty = list;
        if (collection != null && collection.isEmpty()) {
            nonEmpty = null;
        }

        if (nonEmpty != null) {
            MemberSignature[] array = (MemberSignature[]) nonEmpty.toArray(new MemberSignature[0]);
            if (array != null) {
                return array;
            }
        }

        return EMPTY_ARRAY;
    }

    /**
     * True when this app's package name is among the enabled notification listener packages. Each
     * comparison goes through DateSizeUtils.objectsEqual.
     */
    public static final boolean isNotificationListenerEnabled(Context context) {
        final String cPackage = context.getPackageName();
        final Set<String> refs = NotificationManagerCompat.getEnabledListenerPackages(context);
        for (String ref : refs) {
            if (DateSizeUtils.objectsEqual(cPackage, ref)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every field starts with a default, so a null object or missing keys still build a response.
     * The defaults are empty strings and objects, no public error, one parallel renderer and a
     * refresh interval of 0. The refresh load delay defaults to DurationValues.atLeast over zero
     * and one second. Unknown keys are ignored. Conversion failures are caught only for
     * public_error and the three object fields; elsewhere, for example a non-numeric
     * response_code, Gson's exception reaches the caller.
     */
    public static ft parseAdResponse(JsonObject jsonObject) {
        String adResponseReplacementKey = "";
        String adRequestPostBody = "";
        String adRequestUrl = "";
        String adResponseBody = "";
        JsonObject adResponseHeaders = new JsonObject();
        JsonObject biddingData = new JsonObject();
        String gwsQueryId = "";
        JsonObject ad_transaction_extras = new JsonObject();
        boolean isIdLess = false;
        int maxParallelRenderers = 1;
        ArrayList<Uri> nofillUrls = new ArrayList<>();
        long refreshInterval = 0;
        long refreshLoadDelayInterval = kotlin.time.DurationKt.toDuration(1, kotlin.time.DurationUnit.SECONDS);
        JsonObject responseInfoExtras = new JsonObject();
        int responseCode = 0;
        long latency = 0;
        String adQueryAdEventId = "";
        dramerex.mn publicError = null;
        if (null != jsonObject) {
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                switch (entry.getKey()) {
                    // public_error is reset to null first. A JsonNull keeps it null, and a
                    // malformed object records the error and also leaves it null.
                    case "public_error":
                        publicError = null;
                        if (entry.getValue() instanceof JsonNull) break;
                        try {
                            int code = entry.getValue().getAsJsonObject().get("code").getAsInt();
                            String description = entry.getValue().getAsJsonObject().get("description").getAsString();
                            publicError = new dramerex.mn(description, code);
                        } catch (Exception e) {
                            List errors = IdentityUtils.wrapError(e).messages;
                            String message = e.getMessage();
                            errors.add(null == message ? e.getClass().getName() : message);
                        }
                        break;
                    case "analytics_query_ad_event_id":
                        adQueryAdEventId = entry.getValue().getAsString();
                        break;
                    // The de1.a result is used when it is non-null. Otherwise the element's string
                    // is parsed as JSON with Gson, and if that fails the error is recorded and the
                    // default empty object is kept. inspector_ad_transaction_extras and
                    // adResponseHeaders follow the same pattern.
                    case "bidding_data": {
                        JsonObject obj = de1.a(entry.getValue());
                        if (null == obj) {
                            try {
                                obj = new Gson().fromJson(entry.getValue().getAsString(), JsonObject.class);
                            } catch (Exception e) {
                                List errors = IdentityUtils.wrapError(e).messages;
                                String message = e.getMessage();
                                errors.add(null == message ? e.getClass().getName() : message);
                            }
                        }
                        if (null != obj) {
                            biddingData = obj;
                        }
                    }
                    break;
                    case "adapter_response_replacement_key":
                        adResponseReplacementKey = entry.getValue().getAsString();
                        break;
                    case "adRequestPostBody":
                        adRequestPostBody = entry.getValue().getAsString();
                        break;
                    case "gws_query_id":
                        gwsQueryId = entry.getValue().getAsString();
                        break;
                    case "inspector_ad_transaction_extras": {
                        JsonObject obj = de1.a(entry.getValue());
                        if (null == obj) {
                            try {
                                obj = new Gson().fromJson(entry.getValue().getAsString(), JsonObject.class);
                            } catch (Exception e) {
                                List errors = IdentityUtils.wrapError(e).messages;
                                String message = e.getMessage();
                                errors.add(null == message ? e.getClass().getName() : message);
                            }
                        }
                        if (null != obj) {
                            ad_transaction_extras = obj;
                        }
                    }
                    break;
                    case "is_idless":
                        isIdLess = entry.getValue().getAsBoolean();
                        break;
                    case "nofill_urls":
                        // Every array element must be a string. Null Uri.parse results are
                        // skipped, and the remaining URIs keep their array order.
                        for (JsonElement je : entry.getValue().getAsJsonArray()) {
                            Uri uri = Uri.parse(je.getAsString());
                            if (null != uri) {
                                nofillUrls.add(uri);
                            }
                        }
                        break;
                    // Both interval keys are read as integers and passed to durationOf with
                    // dmz.SECONDS, and each replaces its default.
                    case "refresh_interval":
                        refreshInterval = kotlin.time.DurationKt.toDuration(entry.getValue().getAsInt(), kotlin.time.DurationUnit.SECONDS);
                        break;
                    case "refresh_load_delay_time_interval":
                        refreshLoadDelayInterval = kotlin.time.DurationKt.toDuration(entry.getValue().getAsInt(), kotlin.time.DurationUnit.SECONDS);
                        break;
                    case "max_parallel_renderers":
                        maxParallelRenderers = entry.getValue().getAsInt();
                        break;
                    case "response_code":
                        responseCode = entry.getValue().getAsInt();
                        break;
                    case "adResponseBody":
                        adResponseBody = entry.getValue().getAsString();
                        break;
                    case "response_info_extras":
                        responseInfoExtras = entry.getValue().getAsJsonObject();
                        break;
                    case "adResponseHeaders": {
                        JsonObject obj = de1.a(entry.getValue());
                        if (null == obj) {
                            try {
                                obj = new Gson().fromJson(entry.getValue().getAsString(), JsonObject.class);
                            } catch (Exception e) {
                                List errors = IdentityUtils.wrapError(e).messages;
                                String message = e.getMessage();
                                errors.add(null == message ? e.getClass().getName() : message);
                            }
                        }
                        if (null != obj) {
                            adResponseHeaders = obj;
                        }
                        break;
                    }
                    case "adRequestUrl":
                        adRequestUrl = entry.getValue().getAsString();
                        break;
                    case "latency":
                        latency = entry.getValue().getAsLong();
                        break;
                }
            }
        }
        return new ft(adResponseReplacementKey, adRequestPostBody,
                adRequestUrl, adResponseBody,
                adResponseHeaders, biddingData, publicError,
                gwsQueryId, ad_transaction_extras,
                isIdLess, latency, maxParallelRenderers,
                nofillUrls, refreshInterval, refreshLoadDelayInterval,
                responseCode, responseInfoExtras, adQueryAdEventId);
    }

    /**
     * Unlike parseAdValueFromNumbers, this reads names through de1 with empty-string defaults. A
     * missing or unknown type or precision therefore becomes UNKNOWN instead of failing.
     */
    public static q7 parseAdValue(JsonObject jsonObject) {
        String type = de1.a(jsonObject, "type", "");
        String precision = de1.a(jsonObject, "precision", "");
        String currency = de1.a(jsonObject, "currency", "");
        long value = de1.f(jsonObject, "value");

        s7 adType;
        PrecisionType precisionType;
        switch (type) {
            case "CPM":
                adType = s7.CPM;
                break;
            case "CPC":
                adType = s7.CPC;
                break;
            case "ONE_PIXEL":
                adType = s7.ONE_PIXEL;
                // ONE_PIXEL values use integer division by 1000, so 2500 becomes 2 and anything
                // below 1000 becomes 0.
                value /= 1000;
                break;
            default:
                adType = s7.UNKNOWN;
        }
        switch (precision) {
            case "ESTIMATED":
                precisionType = PrecisionType.ESTIMATED;
                break;
            case "PRECISE":
                precisionType = PrecisionType.PRECISE;
                break;
            case "PUBLISHER_PROVIDED":
                precisionType = PrecisionType.PUBLISHER_PROVIDED;
                break;
            default:
                precisionType = PrecisionType.UNKNOWN;
        }
        return new q7(adType, value, precisionType, currency);
    }

    /**
     * Appends an "app backup/restore" section built from the private _bl_backup_agent preferences.
     * A stored time of 0 prints "none"; other times use a US-locale yyyy/MM/dd HH:mm:ss format,
     * and missing counters print 0.
     */
    public static final void dumpBackupState(Context context, StringBuilder sb) {
        int a = context.getApplicationInfo().flags;
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        SharedPreferences p = context.getSharedPreferences("_bl_backup_agent", Context.MODE_PRIVATE);
        DebugLogUtil.appendSection(sb, "app backup/restore");
        long tick = p.getLong("lr", 0);
        DebugLogUtil.appendItem(sb, "restore", tick == 0 ? "none" : df.format(tick));
        DebugLogUtil.appendValue(sb, "restore cnt", p.getInt("lrc", 0), false, null);
        // Traditional backup means FLAG_ALLOW_BACKUP is set and FLAG_FULL_BACKUP_ONLY is not,
        // while full backup needs both flags. For example, flags holding only FLAG_ALLOW_BACKUP
        // report traditional as true and full as false.
        DebugLogUtil.appendValue(sb, "trad. backup", 0 != (a & ApplicationInfo.FLAG_ALLOW_BACKUP)
                && 0 == (a & ApplicationInfo.FLAG_FULL_BACKUP_ONLY), false, null);
        tick = p.getLong("lb", 0);
        DebugLogUtil.appendItem(sb, "trad. backup", tick == 0 ? "none" : df.format(tick));
        DebugLogUtil.appendValue(sb, "trad. backup cnt", p.getInt("lbc", 0), false, null);
        DebugLogUtil.appendValue(sb, "full backup", 0 != (a & ApplicationInfo.FLAG_ALLOW_BACKUP)
                && 0 != (a & ApplicationInfo.FLAG_FULL_BACKUP_ONLY), false, null);
        tick = p.getLong("lfb", 0);
        DebugLogUtil.appendItem(sb, "full backup", tick == 0 ? "none" : df.format(tick));
        DebugLogUtil.appendValue(sb, "full backup cnt", p.getInt("lfbc", 0), false, null);
    }

    /**
     * Works like openNotificationPolicySettings, except that on low-RAM devices it returns false
     * at once, without starting anything or showing a message.
     */
    public static boolean openNotificationListenerSettings(int reqCode, Object refObj) {
        if (!hasEnoughRam()) {
            return false;
        }
        try {
            final String action = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
            Intent it = new Intent(action);
            if (refObj instanceof Activity) {
                ((Activity) refObj).startActivityForResult(it, reqCode);
            } else {
                ((Fragment) refObj).startActivityForResult(it, reqCode, null);
            }
            return true;
        } catch (Exception e) {
            Context context = null;
            if (refObj instanceof Activity) {
                context = (Context) refObj;
            } else {
                context = ((Fragment) refObj).requireContext();
            }
            DebugLog.logError("failed to launch notification access settings!", e);
            MessageDialogFragment.showMessage(context, null, context.getString(R.string.bl_no_app_found));
        }
        return false;
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through unchanged, and the
        // declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
