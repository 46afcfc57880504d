/*
 * Ad presentation helpers: a composable surface whose corner radii depend on which edges are
 * rounded, sRGB and linear-light conversions used to blend colors, banner heights derived from ad
 * width and screen size in dp, and extraction of ad fields from a response object into a vc1. The
 * banner methods share getScreenDp, and interpolateColor depends on srgbToLinear and linearToSrgb
 * being inverse curves.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.HashKeyHolder.JsonValue;

public abstract class AdUtils {
    public static final void roundedSurface(final Modifier modifier,
            final boolean roundTop,
            final boolean roundBottom,
            float f,
            long j,
            final ComposableLambdaImpl composableContent,
            Composer composer,
            final int changed) {
        composer.startRestartGroup(657760025);
        // Each listed argument gets a two-bit field in dirty: 4, 32 or 256 when it changed, 2, 16
        // or 128 when it did not; 0x2c00 fills in the fields of the remaining parameters.
        int dirty = changed
                | (composer.changedInstance(modifier) ? 4 : 2)
                | (composer.changed(roundTop) ? 32 : 16)
                | (composer.changed(roundBottom) ? 256 : 128)
                | 0x2c00;
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            composer.startDefaults();
            // The passed f and j are kept only when the caller marked defaults as resolved and
            // they are still valid. In every other case they are replaced by height 64 and the
            // theme's surfaceVariant color.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                j = ComposeBridge.colorSurfaceVariant(composer, 0);
                // (the theme is MaterialTheme: its surfaceVariant, read through ComposeBridge)
                f = 64.0f;
            }
            composer.endDefaults();
            androidx.compose.ui.graphics.Shape shape;
            // Both edges rounded gives 16 on every corner and neither gives 4 everywhere. With one
            // edge rounded, either the first two corner sizes or the last two are 16 and the
            // others are 4.
            if (roundTop && roundBottom) {
                shape = ComposeBridge.RoundedCornerShape(16.0f);
            } else {
                if (roundTop) {
                    androidx.compose.foundation.shape.RoundedCornerShape defaultShape = null; // class-init touch of the shapes file
                    shape = new androidx.compose.foundation.shape.RoundedCornerShape(ComposeBridge.CornerSize(16.0f), ComposeBridge.CornerSize(16.0f),
                            ComposeBridge.CornerSize(4.0f), ComposeBridge.CornerSize(4.0f));
                } else {
                    if (roundBottom) {
                        androidx.compose.foundation.shape.RoundedCornerShape defaultShape = null; // class-init touch of the shapes file
                        shape = new androidx.compose.foundation.shape.RoundedCornerShape(ComposeBridge.CornerSize(4.0f), ComposeBridge.CornerSize(4.0f),
                                ComposeBridge.CornerSize(16.0f), ComposeBridge.CornerSize(16.0f));
                    } else {
                        shape = ComposeBridge.RoundedCornerShape(4.0f);
                    }
                }
            }
            Surfaces.surface(
                    ModifierExtensions.sizeWithDefaults(ModifierExtensions.scaleSize(modifier, 1f), f, 0.0f, 2),
                    shape,
                    j,
                    0L,
                    0.0f,
                    composableContent, // Surface { content() } (the wrapper lambda of this copy is not in the tree)
                    composer,
                    12582912,
                    120);
        } else {
            composer.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        restartScope.updateScope(new RoundedSurfaceRestart(modifier, roundTop, roundBottom, f, j, composableContent, changed));
    }

    /**
     * sRGB encoding of a linear value: a linear segment up to 0.0031308, and 1.055·f^(1/2.4) −
     * 0.055 above it, so 0.5 becomes about 0.735.
     */
    public static float linearToSrgb(float f) {
        if (f <= 0.0031308f) {
            return f * 12.92f;
        }

        // Gamma correction for sRGB
        double pow = Math.pow(f, 0.4166666567325592d);
        return (float) (pow * 1.0549999475479126d - 0.054999999701976776d);
    }

    public static BannerSize getLargeAnchoredBannerSize(Context context, int i, int i2) {
        // The height cap is 20% of the screen dimension for orientation i2, and never more than
        // 150.
        int min = Math.min(150, Rounding.roundDouble(getScreenDp(context, i2) * 0.2d));
        // Height scales at 100 per 320 of width, is raised to at least 100, cut to the cap, and
        // finally raised to 50, so a cap below 50 still yields 50. For example, width 360 on an
        // 800 dp screen gives cap 150 and a height of round(112.5).
        int max = Math.max(Math.min(Math.max(100, Rounding.roundFloat((i / 320.0f) * 100.0f)), min), 50);
        return new BannerSize(null, i, max, 28);
    }

    /**
     * Gives the screen height in dp for orientation i. When i equals the current orientation or is
     * 0, the current height is used; otherwise the current width is used, since it becomes the
     * height after rotation.
     */
    public static int getScreenDp(Context context, int i) {
        Context applicationContext = context.getApplicationContext();
        Resources resources = applicationContext.getResources();
        int i2 = resources.getConfiguration().orientation;
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (i == i2 || i == 0)
                ? Rounding.roundFloat(displayMetrics.heightPixels / displayMetrics.density)
                : Rounding.roundFloat(displayMetrics.widthPixels / displayMetrics.density);
    }

    /**
     * Blends two ARGB colors by fraction f. Alpha is combined directly, while red, green and blue
     * are decoded to linear light, combined with MiscHelpers.scaleAndOffset, re-encoded to sRGB
     * and rounded back to 0–255 bytes.
     */
    public static int interpolateColor(float f, int argb, int i2) {
        if (argb == i2) {
            return argb;
        }
        float fAlpha = ((argb >> 24) & 0xFF) / 255.0f;
        float fRed = srgbToLinear(((argb >> 16) & 0xFF) / 255.0f);
        float fGreen = srgbToLinear(((argb >> 8) & 0xFF) / 255.0f);
        float fBlue = srgbToLinear((argb & 0xFF) / 255.0f);
        float secondAlpha = ((i2 >> 24) & 0xFF) / 255.0f;
        float secondRed = srgbToLinear(((i2 >> 16) & 0xFF) / 255.0f);
        float secondGreen = srgbToLinear(((i2 >> 8) & 0xFF) / 255.0f);
        float secondBlue = srgbToLinear((i2 & 0xFF) / 255.0f);
        float fScaleAndOffset = MiscHelpers.scaleAndOffset(secondAlpha, fAlpha, f, fAlpha);
        float fScaleAndOffset2 = MiscHelpers.scaleAndOffset(secondRed, fRed, f, fRed);
        float fScaleAndOffset3 = MiscHelpers.scaleAndOffset(secondGreen, fGreen, f, fGreen);
        float fScaleAndOffset4 = MiscHelpers.scaleAndOffset(secondBlue, fBlue, f, fBlue);

        return (Math.round(fScaleAndOffset * 255.0f) << 24)
                | (Math.round(linearToSrgb(fScaleAndOffset2) * 255.0f) << 16)
                | (Math.round(linearToSrgb(fScaleAndOffset3) * 255.0f) << 8)
                | Math.round(linearToSrgb(fScaleAndOffset4) * 255.0f);
    }

    public static dramerex.vc1 parseAdResponse(HashKeyHolder hashKeyHolder, AdRequestContext requestContext) {
        JsonValue adJsonValue = hashKeyHolder.get("ad_json");
        HashKeyHolder adJson = adJsonValue != null ? adJsonValue.asObject() : null;

        JsonList slots = adJson != null ? dramerex.ds1.e(adJson, "slots") : null;
        HashKeyHolder firstSlot;
        JsonList slotAds = (slots != null && (firstSlot = dramerex.ds1.a(slots, 0)) != null)
                ? dramerex.ds1.e(firstSlot, "ads")
                : null;

        JsonList ads = dramerex.ds1.e(adJson, "ads");
        HashKeyHolder firstAd;
        // adMid is null only when the top-level ads list or its first entry is missing. An entry
        // without ad_mid yields an empty string, which blocks the single-slot fallback below.
        String adMid = (ads == null || (firstAd = dramerex.ds1.a(ads, 0)) == null)
                ? null
                : dramerex.ds1.a(firstAd, "ad_mid", "");

        boolean singleSlot = slots != null && slots.items.size() == 1;
        HashKeyHolder firstSlotAd;
        String slotAdMid = (slotAds == null || (firstSlotAd = dramerex.ds1.a(slotAds, 0)) == null)
                ? null
                : dramerex.ds1.a(firstSlotAd, "ad_mid", "");

        boolean hasSlotAdMid = slotAdMid != null && !kotlin.text.StringsKt.isBlank(slotAdMid);
        // Fall back to the single slot's ad id when the top-level ads carry none
        if (adMid == null && singleSlot && hasSlotAdMid) {
            adMid = slotAdMid;
        }

        // ad_html and ad_base_url are read from the outer holder, not from ad_json.
        JsonValue htmlValue = hashKeyHolder.get("ad_html");
        String html = htmlValue != null ? htmlValue.asString() : null;
        JsonValue baseUrlValue = hashKeyHolder.get("ad_base_url");
        return new dramerex.vc1(
                html,
                requestContext,
                baseUrlValue != null ? baseUrlValue.asString() : null,
                adJson, adMid, hasSlotAdMid);
    }

    /**
     * A height below 50 only logs a warning. A height under 1 goes to Checks.fail, and null is
     * returned if that call returns normally.
     */
    public static BannerSize getInlineAdaptiveBannerSize(int i, int i2) {
        if (i2 < 50) {
            dramerex.f01.c(
                    "The maximum height set for the inline adaptive ad size was "
                            + i2 + " dp, which is below the minimum recommended value of 50 dp.", null);
        }
        if (i2 >= 1) {
            return new BannerSize(null, i, i2, 44);
        }
        Checks.fail(StringConcat.concat(i2, "Invalid maxHeight for inline adaptive banner: "));
        return null;
    }

    /**
     * Inverse of linearToSrgb: the value is divided by 12.92 up to 0.04045, otherwise ((f + 0.055)
     * / 1.055)^2.4 is used, so 0.5 maps to about 0.214.
     */
    public static float srgbToLinear(float f) {
        if (f <= 0.04045f) {
            return f / 12.92f;
        }

        return (float) Math.pow((f + 0.055f) / 1.055f, 2.4f);
    }

    public static BannerSize getInlineBannerSize(Context context, int i, int i2) {
        // The height cap is 15% of the screen dimension for orientation i2, and never more than
        // 90.
        int min = Math.min(90, Rounding.roundDouble(getScreenDp(context, i2) * 0.15d));
        // Width bands: above 655 scales at 90 per 728, 633–655 fixes 81, 527–632 scales at 60 per
        // 468, 433–526 fixes 68, and 432 or less scales at 50 per 320. For example, width 360 on a
        // 640 dp screen gives cap 90 and round(56.25), which is then kept between 50 and the cap.
        int i3 = i <= 655
                ? i > 632
                ? 81
                : i > 526
                ? Rounding.roundFloat((i / 468.0f) * 60.0f)
                : i > 432
                ? 68
                : Rounding.roundFloat((i / 320.0f) * 50.0f)
                : Rounding.roundFloat((i / 728.0f) * 90.0f);
        return new BannerSize(null, i, Math.max(Math.min(i3, min), 50), 52);
    }

    /**
     * The outlined throw of the copied Gson constructor code (ConstructorConstructor's no-args
     * constructor): the failure is rethrown as a RuntimeException with the cause.
     */
    public static void report(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /** Ends an iteration past its last element (the iterators of the tree call it from next()). */
    public static void noSuchElement() {
        throw new java.util.NoSuchElementException();
    }

    /**
     * Fails the protobuf parse in progress (the copied protobuf-lite decoders in UsageReportHelper
     * call it where protobuf throws InvalidProtocolBufferException): throws that exception with
     * the message, unchecked at the call site; it never returns.
     */
    public static void logError(String message) {
        AdUtils.<RuntimeException>throwUnchecked(new com.google.protobuf.InvalidProtocolBufferException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /** Throws NoSuchElementException (an empty queue or iterator; outlined throw). */
    public static void throwNoSuchElement() {
        throw new java.util.NoSuchElementException();
    }

    /** Throws ConcurrentModificationException (a queue index outside the occupied range). */
    public static void throwConcurrentModification() {
        throw new java.util.ConcurrentModificationException();
    }

    /** A failed Tink key/parameter check: throws GeneralSecurityException with the message; never returns. */
    public static void fail(String message) {
        AdUtils.<RuntimeException>throwUnchecked(new java.security.GeneralSecurityException(message));
    }

    /** The same failure with the offending value after the message prefix (Tink's wrong-type-URL checks). */
    public static void failWithPrefix(String value, String prefix) {
        fail(prefix + value);
    }
}
