/*
 * Static helpers with little shared state. The coroutine helpers create and cancel scopes and save
 * and restore thread context, and updateThreadContext2 and restoreThreadContext2 must be used as a
 * pair with the same context. Other groups map JSON tokens, convert unsigned longs and open
 * streams in a privileged block. Others set up Firebase Analytics once and then set usage
 * properties, cache app icons, build native ad info, read and write high-usage rows through a
 * content provider, and tile a Base64 image. The only shared mutable values are the lazily set
 * analytics instance and the icon cache lock.
 */
package unnamed;

import dramerex.gm1;
import dramerex.im1;
import dramerex.y23;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.collection.LruCache;

import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.ThreadContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public abstract class MergedStaticHelpers
{
    /** The finished-lambda result (kotlin.Unit) under the name ComposableDispatcher returns. */
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    /**
     * updateThreadContext2 returns this single instance when there is nothing to update, and
     * restoreThreadContext2 recognises it by identity.
     */
    public static final ClosedMarker threadElementsMarker;

    /**
     * threadStateFold starts from 0 and ends as either an Integer or a ThreadContextElement;
     * updateThreadContext2 branches on which one it gets.
     */
    public static final StateFunction threadStateFold = new StateFunction(16);
    public static final StateFunction threadStateRestore = new StateFunction(17);
    public static final StateFunction threadStateUpdate = new StateFunction(18);
    public static final IntPool coroutineTypeFactory = new IntPool(22);

    /**
     * Volatile so the unlocked first check in initAnalytics sees an instance set by another
     * thread.
     */
    public static volatile FirebaseAnalytics analytics = null;
    public static boolean analyticsInitialized = false;
    public static Field cachedField;

    static {
        threadElementsMarker = new ClosedMarker("NO_THREAD_ELEMENTS");
    }

    /**
     * A fresh JobImpl is added only when the context has none, so cancelScope on the result always
     * finds a job; an existing Job is kept.
     */
    public static final kotlinx.coroutines.internal.ContextScope createScope(final CoroutineContext coroutineContext) {
        if (coroutineContext.get(Job.Key) == null) {
            return new kotlinx.coroutines.internal.ContextScope(coroutineContext.plus(new kotlinx.coroutines.JobImpl(null)));
        }
        return new kotlinx.coroutines.internal.ContextScope(coroutineContext);
    }

    /**
     * Starts block undispatched in a ScopeCoroutine that shares the caller's context and
     * continuation, returning its result or COROUTINE_SUSPENDED.
     */
    public static final Object coroutineScope(final kotlin.jvm.functions.Function2 block, final Continuation continuation) {
        final kotlinx.coroutines.internal.ScopeCoroutine coroutine = new kotlinx.coroutines.internal.ScopeCoroutine(continuation.getContext(), continuation);
        return kotlinx.coroutines.intrinsics.UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
    }

    /**
     * oldValue may be null (the fold is then computed here), an Integer (all elements are updated
     * through a ThreadContextState), or a single ThreadContextElement (only it is updated). The
     * return value must go to restoreThreadContext2 with the same context.
     */
    public static final Object updateThreadContext2(final CoroutineContext coroutineContext, final Object oldValue) {
        Object oldState = oldValue;
        final Integer zero = 0;
        if (oldState == null) {
            oldState = coroutineContext.fold(zero, threadStateFold);
        }
        // This is a reference comparison: boxing 0 always yields the cached Integer instance, so a
        // fold result autoboxed from 0 matches.
        if (oldState == zero) {
            return MergedStaticHelpers.threadElementsMarker;
        }
        if (oldState instanceof Integer) {
            return coroutineContext.fold(new ThreadContextState(((Number) oldState).intValue(), coroutineContext), threadStateUpdate);
        }
        return ((ThreadContextElement)oldState).updateThreadContext(coroutineContext);
    }

    /**
     * The marker means nothing was changed. A ThreadContextState restores every saved element. Any
     * other state belongs to the single element found by folding with threadStateRestore.
     */
    public static final void restoreThreadContext2(final CoroutineContext coroutineContext, final Object oldState) {
        if (oldState == MergedStaticHelpers.threadElementsMarker) {
            return;
        }
        if (oldState instanceof ThreadContextState) {
            final ThreadContextState state = (ThreadContextState)oldState;
            // Restores in reverse order, so for elements [A, B] B is restored before A, undoing
            // the updates in nested order.
            for (int i = state.elements.length - 1; i >= 0; --i) {
                state.elements[i].restoreThreadContext(coroutineContext, state.values[i]);
            }
        }
        else {
            ((ThreadContextElement)coroutineContext.fold(null, threadStateRestore)).restoreThreadContext(coroutineContext, oldState);
        }
    }

    /**
     * A scope without a Job counts as active.
     */
    public static final boolean isJobActive(final CoroutineScope coroutineScope) {
        final Job job = coroutineScope.getCoroutineContext().get(Job.Key);
        return job == null || job.isActive();
    }

    /**
     * Cancels the scope's job with ex. With no job, it hands the scope and message to
     * PrimitiveCodec.throwIllegalStateMessage instead.
     */
    public static final void cancelScope(final CoroutineScope coroutineScope, final CancellationException ex) {
        final Job job = coroutineScope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            job.cancel(ex);
            return;
        }
        PrimitiveCodec.throwIllegalStateMessage(coroutineScope, "Scope cannot be cancelled because it does not have a job: ");
    }

    /**
     * Only chars below '~' (code 126) are looked up in CHAR_TO_TOKEN; '~' itself and every higher
     * char, including non-ASCII, give 0.
     */
    public static final byte charToToken(final char c) {
        byte byte1 = 0;
        if (c < '~') {
            byte1 = kotlinx.serialization.json.internal.CharMappings.CHAR_TO_TOKEN[c];
        }
        return byte1;
    }

    /**
     * Bytes without a listed case, such as 0 or 3, fall through to "valid token".
     */
    public static final String tokenName(final byte b) {
        String s;
        if (b == 1) {
            s = "quotation mark '\"'";
        }
        else if (b == 2) {
            s = "string escape sequence '\\'";
        }
        else if (b == 4) {
            s = "comma ','";
        }
        else if (b == 5) {
            s = "colon ':'";
        }
        else if (b == 6) {
            s = "start of the object '{'";
        }
        else if (b == 7) {
            s = "end of the object '}'";
        }
        else if (b == 8) {
            s = "start of the array '['";
        }
        else if (b == 9) {
            s = "end of the array ']'";
        }
        else if (b == 10) {
            s = "end of the input";
        }
        else if (b == 127) {
            s = "invalid token";
        }
        else {
            s = "valid token";
        }
        return s;
    }

    // Converts an unsigned 64-bit value to a double
    public static final double toDouble(final long bits) {
        // The unsigned shift keeps the top 53 bits non-negative and converts them exactly, then
        // the low 11 bits are added. For bits = -1 (all ones) the result is about
        // 1.8446744073709552E19 rather than -1.0.
        return (bits >>> 11) * 2048.0 + (bits & 0x7FFL);
    }

    /**
     * A null Boolean counts as false, so no unboxing exception is possible.
     */
    public static boolean isTrue(final Boolean b) {
        return b != null && b;
    }

    /**
     * A checked exception thrown by the action arrives wrapped in PrivilegedActionException; the
     * cast assumes it is an IOException.
     */
    public static InputStream openUrlStream(final URL url) throws IOException {
        try {
            return (InputStream) AccessController.doPrivileged(new UrlStreamAction(url, (byte) 0));
        }
        catch (PrivilegedActionException ex) {
            throw (IOException)ex.getException();
        }
    }

    /**
     * Same unwrapping as openUrlStream, for the resource action built from str.
     */
    public static InputStream openStreamPrivileged(final String str) throws IOException {
        try {
            return (InputStream) AccessController.doPrivileged(new OpenResourceAction(str, (byte) 0));
        }
        catch (PrivilegedActionException ex) {
            throw (IOException)ex.getException();
        }
    }

    /**
     * Uses double-checked locking on the class. If getInstance throws, null is returned and
     * nothing is stored, so a later call tries again. Once an instance exists, every call sets the
     * user properties again.
     */
    public static FirebaseAnalytics initAnalytics(final Context context) {
        if (analytics == null) {
            synchronized (MergedStaticHelpers.class) {
                if (analytics == null) {
                    try {
                        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
                    }
                    catch (final Throwable t) {
                        return null;
                    }
                }
            }
        }
        if (analytics != null) {
            final AppBase defaultApp = unnamed.CoroutineUtils.getApp();
            // With no app object the properties are skipped, but the analytics instance is still
            // returned.
            final AppBase app = ObjectUtils.createDefault();
            if (app != null) {
                final FirebaseAnalytics f = analytics;
                app.loadSession();
                final long averageSession = app.averageSessionTime;
                // Averages under 5000 ms set nothing. Otherwise the value is rounded up to
                // 30-second units: 65000 ms gives ceil(2.17) = 3, stored as "3".
                if (averageSession >= 5000L) {
                    final long l = (long)Math.ceil(averageSession / 30000.0);
                    f.setUserProperty("sess_time_30s", Long.toString(l));
                }
                app.loadSession();
                final int sessionCount = app.sessionCount;
                // Counts are rounded up to groups of 20: 1 to 20 give "1", 21 gives "2".
                if (sessionCount >= 1) {
                    final long l2 = (long)Math.ceil(sessionCount / 20.0);
                    f.setUserProperty("sess_cnt_20", Long.toString(l2));
                }
                final long install_TIME = PackageManagerHelper.installTime(app);
                // An install time of 0 skips the property. A clock earlier than the install time
                // gives 0 elapsed. 6.048E8 ms equals seven days, so 10 days elapsed gives
                // ceil(1.43) = 2.
                if (install_TIME != 0L) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    long l3;
                    if (currentTimeMillis > install_TIME) {
                        l3 = currentTimeMillis - install_TIME;
                    }
                    else {
                        l3 = 0L;
                    }
                    f.setUserProperty("install_weeks", Long.toString((long)Math.ceil(l3 / 6.048E8)));
                }
            }
        }
        return analytics;
    }

    /**
     * A null package name gives null. Lookup and load both happen under the cache's lock, so two
     * threads never load the same icon at once, but a slow load blocks other lookups. A null icon
     * is not cached and is loaded again on the next call.
     */
    public static Drawable getCachedAppIcon(final Context context, final String s) {
        if (s == null) {
            return null;
        }
        final LruCache cache = NoIconBitmapCache.iconCache;
        synchronized (cache) {
            Drawable drawable = (Drawable)cache.get(s);
            if (drawable == null) {
                drawable = AppIconHelper.loadAppIcon(context, context.getApplicationContext().getPackageManager(), s);
                if (drawable != null) {
                    cache.put(s, drawable);
                }
            }
            return drawable;
        }
    }

    public static im1 buildNativeAdInfo(final NativeAdSource source, final AdChoicesPlacement placement) {
        final im1 info = new im1();
        info.b = gm1.NATIVE;
        info.a = 6;
        final ArrayList images = source.getImages();
        // Any source whose first image is non-null is refused with a warning and null; only
        // image-less sources produce info.
        if (images != null && ListUtils.firstOrNull(images) != null) {
            AdLog.warnUnsupportedImages();
            return null;
        }
        // f and g are always null here, and the getIcon result is discarded.
        info.f = null;
        source.getIcon();
        info.g = null;
        final kotlin.Pair[] assets = new kotlin.Pair[6];
        assets[0] = new kotlin.Pair("headline", source.getHeadline());
        assets[1] = new kotlin.Pair("body", source.getBody());
        assets[2] = new kotlin.Pair("advertiser", source.getAdvertiser());
        assets[3] = new kotlin.Pair("call_to_action", source.getCallToAction());
        assets[4] = new kotlin.Pair("store", source.getStore());
        assets[5] = new kotlin.Pair("price", source.getPrice());
        // The six keys are distinct, so each asset appears once. Null values are skipped, so
        // info.d holds only the text assets that exist.
        for (Map.Entry entry : (Set<Map.Entry>) kotlin.collections.MapsKt.mapOf(assets).entrySet()) {
            final String key = (String) entry.getKey();
            final String value = (String) entry.getValue();
            if (value != null) {
                info.d.put(key, value);
            }
        }
        info.k = source.getStarRating();
        // A source with video content gets a new y23 instance; otherwise m is null.
        info.m = source.getHasVideoContent() ? new y23() : null;
        info.r = source.getExtras();
        info.s = source.getOverrideImpressionRecording();
        info.t = source.getOverrideClickHandling();
        info.u = placement;
        return info;
    }

    /**
     * A null pkgName queries the base PKG_URI; otherwise the name is appended as a path segment.
     * On success the cursor is already on its first row and the caller must close it. An empty
     * cursor is closed here and null returned, as is any exception after being reported.
     */
    public static Cursor queryCursor(Context context, String pkgName) {
        Uri uri = pkgName != null ? HighUsageContract.PKG_URI.buildUpon().appendPath(pkgName).build() : HighUsageContract.PKG_URI;
        try {
            Cursor cursor = context.getContentResolver().query(uri, HighUsageContract.PROJECTION, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor;
                }
                cursor.close();
            }
        } catch (Exception e) {
            DebugLog.report(context, "", e, false);
        }
        return null;
    }

    // Decodes a Base64 image and uses it as a repeating background
    public static void setTiledBackground(Context context, FrameLayout layout, String base64) {
        // The layout is made non-clickable and non-focusable even when the string is empty or
        // invalid and no background is set.
        layout.setClickable(false);
        layout.setFocusable(false);
        if (!TextUtils.isEmpty(base64)) {
            Context appContext = context.getApplicationContext();
            Resources resources = (appContext != null ? appContext : context).getResources();
            if (resources != null) {
                DisplayMetrics metrics = resources.getDisplayMetrics();
                if (metrics != null) {
                    byte[] bytes;
                    try {
                        // Flag 0 is Base64.DEFAULT. Invalid Base64 returns at once, leaving the
                        // current background. Bytes that are not an image make decodeByteArray
                        // return null.
                        bytes = Base64.decode(base64, 0);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    // Setting the target density scales the bitmap to the screen density before it
                    // repeats on both axes.
                    drawable.setTargetDensity(metrics.densityDpi);
                    Shader.TileMode mode = Shader.TileMode.REPEAT;
                    drawable.setTileModeXY(mode, mode);
                    layout.setBackground(drawable);
                }
            }
        }
    }

    /**
     * Returns -1 when there is no row or any step throws. Otherwise column 1 is converted by
     * ReminderNotifier.toEpochMillis, and the reads of columns 2 to 5 are discarded.
     */
    public static long getStoredTimestamp(ContextWrapper context, String pkgName) {
        long result = -1;
        try {
            Cursor cursor = queryCursor(context, pkgName);
            if (cursor != null) {
                long mainTime = cursor.getLong(1);
                cursor.getLong(2);
                cursor.getLong(3);
                cursor.getString(4);
                cursor.getLong(5);
                result = ReminderNotifier.toEpochMillis(mainTime);
                cursor.close();
            }
        } catch (Exception e) {
            DebugLog.report(context, "", e, false);
        }
        return result;
    }

    public static void writeTimes(android.content.Context context, HighUsageReminderRow data) {
        String key = data.packageName;
        Uri uri = HighUsageContract.PKG_URI.buildUpon().appendPath(key).build();

        long epochMain = data.lcTime;
        long hardware = data.huTime;
        // 0x80000000 is 2^31, added only when the time's flag is false and isOverflowed holds for
        // it. If so, huTime = -5 would be stored as 2147483643.
        if (!data.huFlag && ReminderNotifier.isOverflowed(hardware)) {
            hardware += 0x80000000L;
        }
        long software = data.shuTime;
        if (!data.shuFlag && ReminderNotifier.isOverflowed(software)) {
            software += 0x80000000L;
        }
        // Nothing left to store: remove the row instead
        if (hardware == -1 && software == (ReminderNotifier.isOverflowed(-1) ? Integer.MAX_VALUE : -1)
                && epochMain == -1) {
            ContentBatchHelper.delete(context, uri, null, null);
            return;
        }
        ContentValues values = new ContentValues(3);
        values.put("hu_time", hardware);
        values.put("shu_time", software);
        values.put("lc_time", epochMain);
        // The row for the package is written through ContentBatchHelper with all three columns,
        // even when only one is set.
        ContentBatchHelper.insert(context, uri, values);
    }

    /**
     * Left to subclasses; none of the static helpers here call it.
     */
    public abstract List mapNames(String requestUrl, List flags);

}
