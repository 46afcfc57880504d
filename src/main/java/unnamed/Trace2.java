/*
 * Collects unrelated static helpers that share no state except the fields each group declares:
 * finding a ZIP end-of-central-directory record, bounded parsing of
 * numeric system properties, billing response and offer helpers, a lazily created ModeDispatcher
 * singleton.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import dramerex.a53;
import dramerex.c53;
import com.google.android.gms.tasks.Task;
import dramerex.ka1;
import dramerex.kf2;
import dramerex.n43;
import dramerex.u6;
import dramerex.yh2;

import android.content.Context;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import java.util.List;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Trace;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.billingclient.api.Purchase;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;

public abstract class Trace2 {
    public static volatile ResolvedFlags httpFlagsSnapshot;
    /**
     * Guards flagsVersion and cachedHttpFlags. getHttpFlags2 holds it for the whole load, so
     * concurrent first callers wait and then share one result.
     */
    public static final Object lock = new Object();
    /**
     * Set by the first getHttpFlags2 call before loading starts. It stays set even if that load
     * throws, so a retry must pass the same version.
     */
    public static String flagsVersion;
    public static ResolvedFlags cachedHttpFlags;

    /**
     * Returns the cached flags when present; otherwise it loads, resolves and caches them, all
     * while holding lock. A version that differs from the one recorded by an earlier call throws
     * IllegalStateException, even when the cache is already filled. ignoreLimits is passed
     * unchanged to ResolvedFlags.resolve.
     */
    public static ResolvedFlags getHttpFlags2(Context context, String flagsVersion2, boolean ignoreLimits) {
        ResolvedFlags httpFlags;
        synchronized (lock) {
            String str = flagsVersion;
            if (str != null && !flagsVersion2.equals(str)) {
                throw new IllegalStateException("getHttpFlags() called multiple times with different versions");
            }
            httpFlags = cachedHttpFlags;
            if (httpFlags == null) {
                flagsVersion = flagsVersion2;
                TraceSection.beginTrace("HttpFlagsLoader#getHttpFlags loading flags");
                try {
                    HttpFlagSet pbHttpFlags;
                    // The manifest metadata switch defaults to true, so the provider is read
                    // unless the app sets it to false.
                    if (!UsageDb.getCronetMetaData(context).getBoolean("android.net.http.ReadHttpFlags", true)) {
                        pbHttpFlags = null;
                    } else {
                        pbHttpFlags = loadFlagsFromProvider(context);
                    }
                    // Reached when reading is switched off, no provider service resolves, or its
                    // file is missing or unreadable. The empty default lets resolution go on with
                    // no provider flags.
                    if (pbHttpFlags == null) {
                        // Fall back to an empty flag set built from the default instance.
                        GeneratedMessageLite defaults = ((HttpFlagSetBuilder) (GeneratedMessageLite.Builder) HttpFlagSet.DEFAULT_INSTANCE
                                .dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER))
                                .buildPartial();
                        // buildPartial skips the required-field check, so it is done here, and an
                        // incomplete message throws instead of being cached.
                        if (!defaults.isInitialized()) {
                            throw new UninitializedMessageException(defaults);
                        }
                        pbHttpFlags = (HttpFlagSet) defaults;
                    }
                    context.getPackageName();
                    cachedHttpFlags = ResolvedFlags.resolve(pbHttpFlags, flagsVersion2, ignoreLimits);
                    if (Collections.unmodifiableMap((HashMap) cachedHttpFlags.kind).get("Cronet_log_me") != null) {
                        throw new ClassCastException();
                    }
                    return cachedHttpFlags;
                } finally {
                    // Ends the trace section begun above on every path, including the return
                    // inside the try and any exception.
                    Trace.endSection();
                }
            }
        }
        return httpFlags;
    }

    /**
     * Returns the flag set from the provider's file, or null when no service matches the provider
     * intent, the file is absent, or any RuntimeException occurs. That includes the wrapped read
     * error from loadFlagsFile.
     */
    public static HttpFlagSet loadFlagsFromProvider(Context ctx) {
        try {
            TraceSection.beginTrace("HttpFlagsLoader#getProviderApplicationInfo");
            ApplicationInfo androidInfo;
            try {
                ResolveInfo resolveInfo = ctx.getPackageManager().resolveService(new Intent("android.net.http.FLAGS_FILE_PROVIDER"), PackageManager.MATCH_SYSTEM_ONLY);
                // A null ResolveInfo means no service matched the intent, which leads to the null
                // return below.
                if (resolveInfo != null) {
                    androidInfo = resolveInfo.serviceInfo.applicationInfo;
                } else {
                    androidInfo = null;
                }
            } finally {
                Trace.endSection();
            }
            if (androidInfo != null) {
                // The file is looked up in the provider app's device-protected data directory, at
                // app_httpflags/flags.binarypb.
                File flagsDir = new File(new File(androidInfo.deviceProtectedDataDir), "app_httpflags");
                File flagsFile = new File(flagsDir, "flags.binarypb");
                flagsFile.getAbsolutePath();
                HttpFlagSet flags = loadFlagsFile(flagsFile);
                if (flags != null) {
                    flags.toString();
                    return flags;
                }
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    /**
     * Parses the whole file as an HttpFlagSet. A missing file returns null, and any other
     * IOException, including a protobuf parse failure, is rethrown as RuntimeException.
     * Try-with-resources closes the stream and finally ends the trace section.
     */
    public static HttpFlagSet loadFlagsFile(File file) {
        TraceSection.beginTrace("HttpFlagsLoader#loadFlagsFile");
        try {
            try (FileInputStream stream = new FileInputStream(file)) {
                return (HttpFlagSet) HttpFlagSet.DEFAULT_INSTANCE.getParserForType().parseFrom(stream);
            } catch (FileNotFoundException ignored) {
                file.getPath();
                return null;
            } catch (IOException e) {
                throw new RuntimeException("Unable to read HTTP flags file", e);
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * The observer passed in may have died since the listener was added; if so, the view's current
     * observer is used instead. Removal happens only on a live observer, because a dead
     * ViewTreeObserver throws when used.
     */
    public static final void removeLayoutListener(View view, ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (!observer.isAlive()) {
            ViewTreeObserver activeObserver = view.getViewTreeObserver();
            observer = activeObserver;
        }
        if (observer != null && observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Combines four parts, each step computed as hash * 31 + next: the descriptor name, the
     * typeParams array, the element names in index order and the element kinds in index order. A
     * null name or kind counts as 0. With no elements both inner hashes stay 1, giving ((nameHash
     * * 31 + paramsHash) * 31 + 1) * 31 + 1.
     */
    public static final int descriptorHashCode(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        int result = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);

        int remaining = descriptor.getElementsCount();
        int namesHash = 1;
        while (remaining > 0) {
            // Index count - remaining walks from 0 up to count - 1, so element order changes the
            // hash.
            SerialDescriptor element = descriptor.getElementDescriptor(descriptor.getElementsCount() - remaining);
            remaining--;
            String name = element.getSerialName();
            namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
        }

        remaining = descriptor.getElementsCount();
        int kindsHash = 1;
        while (remaining > 0) {
            SerialKind kind = descriptor.getElementDescriptor(descriptor.getElementsCount() - remaining).getKind();
            remaining--;
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }

        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    /**
     * Reads the file tail and returns the end-of-central-directory record as a little-endian slice
     * paired with its absolute file offset. Returns null when maxCommentSize is outside 0..65535,
     * when the file is shorter than the 22-byte fixed record, or when no candidate matches.
     */
    public static Pair findEndOfCentralDirectory(RandomAccessFile file, int maxCommentSize) throws IOException {
        if (maxCommentSize >= 0 && maxCommentSize <= 65535) {
            long fileLength = file.length();
            if (fileLength >= 22) {
                // The tail covers the 22-byte record plus room for a comment of up to
                // maxCommentSize bytes, capped by the file length. Example: a 100-byte file with
                // maxCommentSize 65535 reads all 100 bytes from offset 0.
                ByteBuffer buf = ByteBuffer.allocate((int) Math.min(maxCommentSize, fileLength - 22) + 22);
                ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
                buf.order(byteOrder);
                long fileOffset = fileLength - buf.capacity();
                file.seek(fileOffset);
                file.readFully(buf.array(), buf.arrayOffset(), buf.capacity());
                if (buf.order() != byteOrder) {
                    Logger3.error("ByteBuffer byte order must be little endian");
                    return null;
                }
                int capacity = buf.capacity();
                int recordOffset = -1;
                if (capacity >= 22) {
                    int lastOffset = capacity - 22;
                    int maxCommentLength = Math.min(lastOffset, 65535);
                    // Scans backwards from the last place a record could start. position is the
                    // number of bytes after the 22-byte record, and it must equal the record's
                    // comment-length field at offset 20. In the 100-byte example, candidate 78 is
                    // tried first, with position 0.
                    for (int position = 0; position <= maxCommentLength; position++) {
                        int candidate = lastOffset - position;
                        // End of central directory signature, with a comment length matching its position.
                        if (buf.getInt(candidate) == 101010256 && (buf.getShort(candidate + 20) & 0xffff) == position) {
                            recordOffset = candidate;
                            break;
                        }
                    }
                }
                if (recordOffset != -1) {
                    ((Buffer) buf).position(recordOffset);
                    // slice starts at the record, so field offsets in the returned buffer are
                    // relative to the record. slice does not keep the byte order, which is why it
                    // is set again.
                    ByteBuffer selected = buf.slice();
                    selected.order(ByteOrder.LITTLE_ENDIAN);
                    return Pair.create(selected, fileOffset + recordOffset);
                }
            }
            return null;
        }
        Logger3.error("maxCommentSize: " + maxCommentSize);
        return null;
    }

    /**
     * Returns defaultValue when the property is unset or reading it raises SecurityException; the
     * default itself is not range-checked. A set value must parse as a long and lie within
     * rangeMin..rangeMax inclusive, or IllegalStateException names the property and its value.
     */
    public static final long getLongSystemProperty(String variableName, long defaultValue, long rangeMin, long rangeMax) {
        String property = null;
        try {
            property = System.getProperty(variableName);
        } catch (SecurityException ignored) {
        }
        if (property == null) {
            return defaultValue;
        }
        Long parsedLong = kotlin.text.StringsKt.toLongOrNull(property);
        if (parsedLong == null) {
            String message = "System property '" + variableName + "' has unrecognized value '" + property + "'";
            throw new IllegalStateException(message.toString());
        }
        long value = parsedLong;
        if (rangeMin > value || value > rangeMax) {
            String message = "System property '" + variableName + "' should be in range " + rangeMin + ".." + rangeMax + ", but is '" + value + "'";
            throw new IllegalStateException(message.toString());
        }
        return value;
    }

    /**
     * Reads key as a long bounded to 1..2097150, or to 1..Integer.MAX_VALUE when the 8 bit of
     * flags is set, so the result always fits an int.
     */
    public static int getIntSystemProperty(int defaultValue, int flags, String key) {
        int maxValue;
        if ((flags & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        } else {
            maxValue = 2097150;
        }
        return (int) getLongSystemProperty(key, defaultValue, 1L, (long) maxValue);
    }

    public static int[] sizeTable;

    public static BillingResult createBillingResult(final Context context, final int n, final String s) {
        return BillingResult.newBuilder().setResponseCode(n).setDebugMessage(s).build();
    }

    /**
     * Maps known billing response codes to their names. Any other code, such as 9, goes to
     * StringUtils2.concatWithInt with the UNKNOWN( prefix and the ) suffix.
     */
    public static String responseCodeToString(final int n) {
        switch (n) {
            case -2:
                return "FEATURE_NOT_SUPPORTED";
            case -1:
                return "SERVICE_DISCONNECTED";
            case 0:
                return "OK";
            case 1:
                return "USER_CANCELED";
            case 2:
                return "SERVICE_UNAVAILABLE";
            case 3:
                return "BILLING_UNAVAILABLE";
            case 4:
                return "ITEM_UNAVAILABLE";
            case 5:
                return "DEVELOPER_ERROR";
            case 6:
                return "ERROR";
            case 7:
                return "ITEM_ALREADY_OWNED";
            case 8:
                return "ITEM_NOT_OWNED";
            case 12:
                return "NETWORK_ERROR";
            default:
                return StringUtils2.concatWithInt(n, "UNKNOWN(", ")");
        }
    }

    /** The licence screen's name for responseCodeToString. */
    public static String describeCode(final int n) {
        return responseCodeToString(n);
    }

    public static boolean isOk(final BillingResult billingEventInfo) {
        return billingEventInfo.getResponseCode() == 0;
    }

    public static int pendingCount;

    public static volatile ModeDispatcher sharedFlagsHolder;

    /**
     * Lazily creates one ModeDispatcher shared by all callers, using double-checked locking on the
     * volatile field with the ModeDispatcher class as monitor. Only the application context from
     * the first call is kept; contexts passed later are ignored.
     */
    public static ModeDispatcher getInstance(Context context) {
        context = context.getApplicationContext();
        ModeDispatcher flags = Trace2.sharedFlagsHolder;
        if (flags == null) {
            Class<?> clazz = ModeDispatcher.class;
            synchronized (clazz) {
                flags = Trace2.sharedFlagsHolder;
                if (flags == null) {
                    flags = new ModeDispatcher(0, new ResolvedFlags(0x0000000D, context));
                    sharedFlagsHolder = flags;
                }
            }
        }
        return flags;
    }

    public static final SizedBuffer entryPool = new SizedBuffer(0x0000000B);

    public static final SizedPool callbackPool = new SizedPool(0x00000006);

    /**
     * Returns the first offer whose offerId is null (the base plan), or the first offer when every
     * one has an id. An empty list throws IndexOutOfBoundsException.
     */
    public static ProductDetails.SubscriptionOfferDetails selectFreeItem(List<ProductDetails.SubscriptionOfferDetails> list) {
        int count = list.size();

        for (int i = 0; i < count; ++i) {
            ProductDetails.SubscriptionOfferDetails result = list.get(i);
            if (result.getOfferId() == null) return result;
        }

        return list.get(0);
    }

    /**
     * For inapp products, returns the one-time offer's price in micros. For any other type, returns
     * the price in micros of the first pricing phase of the offer picked by selectFreeItem. Returns
     * 0 when the needed offer data is absent.
     */
    public static long getPurchaseTime(ProductDetails details) {
        String productType = details.getProductType();
        if ("inapp".equals(productType)) {
            ProductDetails.OneTimePurchaseOfferDetails offerDetails0 = details.getOneTimePurchaseOfferDetails();
            if (offerDetails0 != null) {
                return offerDetails0.getPriceAmountMicros();
            }
        } else {
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = details.getSubscriptionOfferDetails();
            if (offerDetails != null) {
                ProductDetails.PricingPhase phasedPrice = selectFreeItem(offerDetails).getPricingPhases().getPricingPhaseList().get(0);
                return phasedPrice.getPriceAmountMicros();
            }
        }

        return 0L;
    }

    /**
     * Makes the same selection as getPurchaseTime. Returns the one-time offer's formatted price for
     * inapp products, the first phase's formattedPrice otherwise, or null when the data is absent.
     */
    public static String getProductId(ProductDetails details) {
        String productType = details.getProductType();
        if ("inapp".equals(productType)) {
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOffer = details.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOffer != null) {
                return oneTimePurchaseOffer.getFormattedPrice();
            }

        } else {
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = details.getSubscriptionOfferDetails();
            if (offerDetails != null) {
                ProductDetails.PricingPhase phasedPrice = selectFreeItem(offerDetails).getPricingPhases().getPricingPhaseList().get(0);
                return phasedPrice.getFormattedPrice();
            }
        }

        return null;
    }

    /** The licence screen's name for getProductId: the product's formatted price, or null. */
    public static String formatPrice(ProductDetails details) {
        return getProductId(details);
    }

    /**
     * A productIds array takes precedence over a single productId field. Returns null when neither
     * exists or the array is empty; optString turns each entry into a string.
     */
    public static String getFirstProductId(Purchase details) {
        ArrayList n = new ArrayList<String>();
        JSONObject purchaseObject;
        try {
            purchaseObject = new JSONObject(details.getOriginalJson());
        } catch (org.json.JSONException e) {
            return null;
        }
        if (purchaseObject.has("productIds")) {
            JSONArray productIds = purchaseObject.optJSONArray("productIds");
            if (productIds != null) {
                for (int i = 0; i < productIds.length(); ++i) {
                    String productId = productIds.optString(i);
                    n.add(productId);
                }
            }
        } else if (purchaseObject.has("productId")) {
            String productId2 = purchaseObject.optString("productId");
            n.add(productId2);
        }

        if (!n.isEmpty()) {
            return ((String) n.get(0));
        }

        return null;
    }

    /**
     * Stops at zero, so extra calls never make pendingCount negative.
     */
    public static void decrementPending() {
        if (Trace2.pendingCount > 0) {
            --Trace2.pendingCount;
        }
    }

    public static c53 createComponents() {
        return new c53(new kf2(), new ka1(), new yh2(), new u6());
    }

    public static Task failedTask(Exception error) {
        com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource = new com.google.android.gms.tasks.TaskCompletionSource();
        taskCompletionSource.setException(error);
        return taskCompletionSource.getTask();
    }

    /**
     * Uses the identity hash, so the result ignores any overridden hashCode.
     */
    public static final String identityHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * A DispatchedCall supplies its own text. Otherwise the text is toString@hex. If toString
     * throws, the throwable is caught into a FailureResult and the class name takes its place, so
     * a failing toString never escapes this method.
     */
    public static final String safeToString(Continuation $this$safeToString) {
        if ($this$safeToString instanceof kotlinx.coroutines.internal.DispatchedContinuation) {
            return ((kotlinx.coroutines.internal.DispatchedContinuation) $this$safeToString).toString();
        }
        Object failure;
        try {
            failure = $this$safeToString + "@" + Trace2.identityHex($this$safeToString);
        } catch (final Throwable e1) {
            failure = new FailureResult(e1);
        }
        if (FailureUtils.extractThrowable(failure) != null) {
            return $this$safeToString.getClass().getName() + "@" + Trace2.identityHex($this$safeToString);
        }
        return (String) failure;
    }

    /**
     * Wraps a CoroutineException's cause in a FailureResult. Any other value, including null, is
     * returned unchanged.
     */
    public static final Object toSafeResult(final Object obj) {
        Object value = obj;
        if (obj instanceof CoroutineException) {
            final Throwable cause = ((CoroutineException) obj).cause;
            value = new FailureResult(cause);
        }
        return value;
    }
}
