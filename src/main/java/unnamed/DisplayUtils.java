/*
 * Static helpers for converting between pixels and dp, sizing screen content, mixing hash codes,
 * composing a preferences window and caching a device identifier. The conversions divide or
 * multiply by the display density of the given context, activity or system resources. Content
 * bounds and size come from the activity's android.R.id.content view and become zeros when the
 * window or the view is missing. getDeviceId computes its value under the class lock and keeps it
 * in cachedDeviceId for all later calls.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import kotlin.jvm.functions.Function0;

public abstract class DisplayUtils {
    
    public static String cachedDeviceId;

    /**
     * Rounds up, so a fractional pixel is never truncated: 1 dp at density 1.5 gives 1.5 px,
     * returned as 2.
     */
    public static int dpToPx(Context context, int i) {
        return (int) (float) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) i, context.getResources().getDisplayMetrics()));
    }
    
    /**
     * Packs two flags into one int: 1 when the size class is at or above LANDSCAPE, 2 when i
     * equals 1. A landscape class with i == 1 gives 3; neither condition gives 0.
     */
    public static final int orientationFlags(ScreenSpec windowSizeClass, int i) {
        int i2 = 0;
        int i3 = windowSizeClass.compareTo(ScreenSpec.LANDSCAPE) >= 0 ? 1 : 0;
        boolean z = i == 1;
        if (z && i3 != 0) {
            i2 = 3;
        } else if (i3 != 0) {
            i2 = 1;
        } else if (z) {
            i2 = 2;
        }
        return i2;
    }
    
    /**
     * Divides each edge by density and rounds to the nearest int: at density 2.0, a left edge of
     * 15 px becomes round(7.5) = 8.
     */
    public static Rect toDpRect(Context context, Rect rect) {
        return new Rect(
            kotlin.math.MathKt.roundToInt(rect.left / context.getResources().getDisplayMetrics().density),
            kotlin.math.MathKt.roundToInt(rect.top / context.getResources().getDisplayMetrics().density),
            kotlin.math.MathKt.roundToInt(rect.right / context.getResources().getDisplayMetrics().density),
            kotlin.math.MathKt.roundToInt(rect.bottom / context.getResources().getDisplayMetrics().density)
        );
    }

    /**
     * Returns the content view's top and bottom, converted to dp, as a Pair3 of Integers.
     */
    public static Pair3 getContentBoundsDp(Activity activity) {
        Integer zero = 0;
        Window window = activity.getWindow();
        View view;
        if (window != null) {
            view = window.findViewById(android.R.id.content);
        } else {
            view = null;
        }
        Pair3 p;
        if (view != null) {
            p = new Pair3(view.getTop(), view.getBottom());
        } else {
            p = new Pair3(zero, zero);
        }
        int top = ((Number) p.first).intValue();
        int bottom = ((Number) p.second).intValue();
        return new Pair3(kotlin.math.MathKt.roundToInt(top / activity.getResources().getDisplayMetrics().density),
                kotlin.math.MathKt.roundToInt(bottom / activity.getResources().getDisplayMetrics().density));
    }

    /**
     * Multiplies by one constant, rotates left 15 bits and multiplies by another, so low input
     * bits spread across the word; each long product is truncated back to int.
     */
    public static int mixHash(int i) {
        return (int) (Integer.rotateLeft((int) (i * -862048943L), 15) * 461845907L);
    }
    
    /**
     * Same lookup and fallback as getContentBoundsDp, but for width and height.
     */
    public static Pair3 getContentSizeDp(Activity activity) {
        Integer zero = 0;
        Window window = activity.getWindow();
        View view;
        if (window != null) {
            view = window.findViewById(android.R.id.content);
        } else {
            view = null;
        }
        Pair3 p;
        if (view != null) {
            p = new Pair3(view.getWidth(), view.getHeight());
        } else {
            p = new Pair3(zero, zero);
        }
        int width = ((Number) p.first).intValue();
        int height = ((Number) p.second).intValue();
        return new Pair3(kotlin.math.MathKt.roundToInt(width / activity.getResources().getDisplayMetrics().density),
                kotlin.math.MathKt.roundToInt(height / activity.getResources().getDisplayMetrics().density));
    }

    /**
     * A null object hashes as 0 before mixing.
     */
    public static int smearedHash(Object o) {
        return mixHash(o == null ? 0 : o.hashCode());
    }
    
    /**
     * Composable that shows PrefsWnd content inside an input row; the bits of i record what the
     * caller already knows about whether each argument changed.
     */
    public static final void showPrefsWnd(final PrefsWnd prefs, final Function0 callback, Modifier modifier, androidx.compose.runtime.Composer composer, final int i) {
        int i2;
        composer.startRestartGroup(1159058310);
        // If the caller gave no state for prefs, the composer is asked: 4 means changed and 2
        // means unchanged. Bit 8 chooses instance comparison or equality comparison.
        if ((i & 6) == 0) {
            int i3 = (((i & 8) == 0 ? composer.changedInstance(prefs) : composer.changed(prefs)) ? 4 : 2) | i;
            i2 = i3;
        } else {
            i2 = i;
        }
        
        // Same check for callback, using 32 for changed and 16 for unchanged.
        int i4 = (i & 48) == 0 ? i2 | (composer.changed(callback) ? 32 : 16) : i2;
        int i6 = i4 | 384;
        // (i6 & 147) equals 146 only when both prefs and callback are flagged unchanged; only then
        // may the composer skip the body.
        if (composer.shouldExecute((i6 & 147) != 146, i6 & 1)) {
            androidx.compose.runtime.internal.ComposableLambdaImpl mapEntry = MiscUtils.getOrCreateState(-686518374, true, new PrefsWndContent(prefs), composer);
            int i7 = i6 >> 3;
            UiUtils.renderInputRow(callback, (EventPublisher)null, mapEntry, composer, i7 & 112 | i7 & 14 | 3072);
            modifier = Modifier.Companion;
        } else {
            composer.skipToGroupEnd();
        }

        Modifier modifier1 = modifier;
        // When the group needs recomposition, a RecomposeBlock captures the same arguments so the
        // composable can be called again.
        androidx.compose.runtime.ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new RecomposeBlock(prefs, callback, modifier1, i, (byte)16));
        }
    }
    
    /**
     * On the first call, under the class lock, reads ANDROID_ID, hashes it and caches the text;
     * later calls return the cache without touching ctx.
     */
    public static String getDeviceId(Context ctx) {
        String localResult;
        synchronized (DisplayUtils.class) {
            localResult = cachedDeviceId;
            if (localResult == null) {
                ContentResolver cr = ctx.getContentResolver();
                if (cr == null)
                    localResult = null;
                else
                    localResult = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);

                // A missing ID and an emulator both use the same fixed seed, so all such devices
                // get one shared identifier.
                if (localResult == null || AppUtils2.isEmulator()) {
                    localResult = "emulator";
                }
                
                int i = 0;
                while (true) {
                    // A missing digest algorithm is retried up to three times. On success, the
                    // digest is read as a non-negative BigInteger and formatted as text; otherwise
                    // the fallback value below is used.
                    if (i < 3) {
                        try {
                            MessageDigest digest = MessageDigest.getInstance("");
                            digest.update(localResult.getBytes());
                            BigInteger bi = new BigInteger(1, digest.digest());
                            localResult = String.format("", bi);
                            break;
                        } catch (NoSuchAlgorithmException e) {
                            i++;
                            continue;
                        } catch (ArithmeticException e) {
                        }
                    }
                    // all attempts failed or hashing failed
                    localResult = "";
                    break;
                }
                
                // The result is cached even when it is the fallback, so the lookup runs once per
                // loaded class.
                DisplayUtils.cachedDeviceId = localResult;
            }
        }
        return localResult;
    }
    
    /** Pixels of the device's display to dp (a dimension resource read in px). */
    public static int pxToDp(float px) {
        // Uses the system resources' density: 3 px at density 2.0 gives round(1.5) = 2.
        return kotlin.math.MathKt.roundToInt(px / android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Context-based variant: 5 px at density 3.0 gives round(1.67) = 2.
     */
    public static int pxToDp(Context context, int i) {
        return kotlin.math.MathKt.roundToInt(((float) i) / context.getResources().getDisplayMetrics().density);
    }
}
