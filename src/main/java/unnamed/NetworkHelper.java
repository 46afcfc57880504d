/*
 * Static helpers: a cached lookup of the application's manifest meta-data and an app-share
 * chooser. Only getMetaData uses shared state: the appContext and metaData pair, guarded by
 * LOCK.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Trace;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.LottieParserBridge;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class NetworkHelper {
 public static Context appContext;
    public static final Object LOCK = new Object();
    public static Bundle metaData;

    /**
     * Returns the meta-data of the MetaDataHolder service component declared for the application.
     * The package manager is read only when the application context differs from the cached one,
     * and later calls for the same application reuse the cached bundle. A missing service or
     * missing meta-data gives an empty bundle.
     */
    public static Bundle getMetaData(Context context) {
        Context applicationContext = context.getApplicationContext();
        synchronized (LOCK) {
            if (applicationContext != appContext) {
                // Opens a trace section that is closed below.
                Logger2.log("CronetManifest#getMetaData fetching info");
                try {

                    ServiceInfo serviceInfo;
                    try {
                        serviceInfo = applicationContext.getPackageManager().getServiceInfo(new ComponentName(applicationContext, "android.net.http.MetaDataHolder"), 787072);
                    } catch (PackageManager.NameNotFoundException | NullPointerException unused) {
                        serviceInfo = null;
                    }

                    Bundle bundle;
                    if (serviceInfo == null || (bundle = serviceInfo.metaData) == null) {
                        bundle = new Bundle();
                    }
                    // Both fields are set together inside the lock, so the cached bundle always
                    // belongs to the cached context; a throw leaves both unchanged.
                    metaData = bundle;
                    appContext = applicationContext;
                } catch (Throwable th) {
                    // The trace section is ended on failure too, and any error from ending it is
                    // attached to the original throwable.
                    try {
                        Trace.endSection();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                Trace.endSection();
            }
            return metaData;
        }
    }
/**
 * Opens a chooser for a plain-text share. Its subject and body are string resources formatted with
 * the display name, and the body also carries a store link built from the package name. The result
 * returns to activity under requestCode. If nothing can handle the intent, an alert dialog is
 * shown instead. ReviewPrompter.prompt runs afterwards in both cases.
 */
public static void shareApp(Activity activity, int requestCode) {

    String share = activity.getString(2131887311, ObjectUtils.createDefault().getDisplayName());
    String shareReferral = activity.getString(2131887310, ObjectUtils.createDefault().getDisplayName(), "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.SUBJECT", share);
            intent.putExtra("android.intent.extra.TEXT", shareReferral);
            intent.setType("text/plain");
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(2131886279)), requestCode);


        } catch (ActivityNotFoundException unused) {

            CrashReporter2.createThemeContext(activity).setTitle(2131886292).setPositiveButton(2131886240, null).show();
        }

        ReviewPrompter.prompt(activity);
    }

    /**
     * The factories differ only in scale, interpolator or policy, final boolean argument and byte
     * tag. Fade uses the display scale, true and tag 3. Slide and rotate use 1.0, false and tags 0
     * and 2. The boolean variant uses the display scale only when z is true.
     */
    public static AnimatablePointValue createFadeSpec(JsonReader animationTarget, LottieComposition animationConfig2) throws IOException {
        return LottieParserBridge.parsePoint(animationTarget, animationConfig2);
    }

    public static AnimatableScaleValue createSlideSpec(JsonReader animationTarget, LottieComposition animationConfig2) throws IOException {
        return LottieParserBridge.parseScale(animationTarget, animationConfig2);
    }

    public static AnimatableIntegerValue createRotateSpec(JsonReader animationTarget, LottieComposition animationConfig2) throws IOException {
        return LottieParserBridge.parseInteger(animationTarget, animationConfig2);
    }

    public static AnimatableFloatValue createBoolSpec(JsonReader valueSource, LottieComposition animationConfig2, boolean z) throws IOException {
        return AnimatableValueParser.parseFloat(valueSource, animationConfig2, z);
    }

    // Replaces the list stored at the given offset with a larger copy when its flag is not set.
    public static final ImmutableList3 ensureMutable(long element, Object obj) {
        // Capacity doubles, and an empty list gets 10: size 0 gives 10, size 6 gives 12. The copy
        // is written back at the same offset so later reads see it, and the list returned is the
        // one now stored.
        ImmutableList3 immutableList = (ImmutableList3) UnsafeAccess2.getObject(element, obj);
        if (!((FlaggedList) immutableList).immutable) {
            int size = immutableList.size();
            immutableList = immutableList.copyWithCapacity(size == 0 ? 10 : size + size);
            UnsafeAccess2.putObject(element, obj, immutableList);
        }
        return immutableList;
    }

    // Float bits in the high 32 bits, the two flags in the low bits.
    public static final long packFloatAndFlags(float element, boolean bitMask, boolean shift) {
        // Example: bitMask true and shift false give low bits 1; both true give 3. The mask keeps
        // the flags within the low 32 bits, leaving the shifted float bits in the high half, and
        // raw bits keep the exact NaN pattern.
        return (((long) Float.floatToRawIntBits(element)) << 32) |  (4294967295L & ((bitMask ? 1L : 0L) | (shift ? 2L : 0L)));
    }
}
