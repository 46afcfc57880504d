/*
 * Applies progress tints and color filters to views inside RemoteViews across platform levels.
 * When UsageHistoryUtil.isApi31() is true, the tint setters call setColorStateList by method name.
 * Otherwise they invoke a Method found through a Lazy2-wrapped MethodFinder and do nothing if that
 * lookup yields null. setColorFilterCompat checks once whether setDrawableParameters can be
 * reached by reflection and caches the answer and the Method in static fields.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.RemoteViews;

import androidx.core.graphics.ColorUtils;

import java.lang.reflect.Method;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class RemoteViewsTint {
    public static final Lazy progressBackgroundTintLookup;
    public static final Lazy progressTintLookup;
    /**
     * null until the first setColorFilterCompat call, then stays true or false.
     */
    public static Boolean hasDrawableParameters;
    public static Method setDrawableParametersMethod;

    static {
        progressTintLookup = LazyKt.lazy(() -> findSetter("setProgressTintList"));
        progressBackgroundTintLookup = LazyKt.lazy(() -> findSetter("setProgressBackgroundTintList"));
    }

    /**
     * Before API 31 RemoteViews has the tint setters only as hidden methods (viewId, tint list);
     * this looks one up by name, or gives null when the platform has none.
     */
    private static Method findSetter(String setterName) {
        try {
            return RemoteViews.class.getMethod(setterName, Integer.TYPE, ColorStateList.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static final void setProgressBackgroundTint(RemoteViews remoteViews, int viewId, ColorStateList list) {
        try {
            if(UsageHistoryUtil.isApi31()) {
                remoteViews.setColorStateList(viewId, "setProgressBackgroundTintList", list);
                return;
            }

            Method m = (Method)(RemoteViewsTint.progressBackgroundTintLookup.getValue());
            if(m != null) {
                // Reflection failures are rethrown unchecked, not caught.
                m.invoke(remoteViews, viewId, list);
            }

            return;
        }
        catch(Throwable exception) {
            throw rethrow(exception);
        }
    }

    /** Tints an icon view: setColorFilterCompat under the name the widget updater uses. */
    public static final void setIconTint(RemoteViews remoteViews, int viewId, int color) {
        setColorFilterCompat(remoteViews, viewId, color);
    }

    public static final void setColorFilterCompat(RemoteViews remoteViews, int viewId, int colorFilter) {
        PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
        if(RemoteViewsTint.hasDrawableParameters == null) {
            // When isApi28() is true the method is never looked up and the setColorFilter fallback
            // is always used.
            if(UsageHistoryUtil.isApi28()) {
                RemoteViewsTint.hasDrawableParameters = false;
            }
            else {
                try {
                    Class[] paramTypes = new Class[6];
                    paramTypes[0] = Integer.TYPE;
                    paramTypes[1] = Boolean.TYPE;
                    paramTypes[2] = Integer.TYPE;
                    paramTypes[3] = Integer.TYPE;
                    paramTypes[4] = PorterDuff.Mode.class;
                    paramTypes[5] = Integer.TYPE;
                    // The parameter types must match the signature exactly, or getMethod throws
                    // and the fallback is chosen.
                    RemoteViewsTint.setDrawableParametersMethod = RemoteViews.class.getMethod("setDrawableParameters", paramTypes);
                    RemoteViewsTint.hasDrawableParameters = true;
                }
                catch(Exception unused) {
                    RemoteViewsTint.hasDrawableParameters = false;
                }
            }
        }

        if(RemoteViewsTint.hasDrawableParameters) {
            try {
                // -1 is never sent as the filter color on this path; it becomes 0xFEFFFFFF, which
                // differs only in the alpha byte.
                if(mode != null && colorFilter == -1) {
                    colorFilter = 0xFEFFFFFF;  // color:0xfeffffff
                }

                Method method = RemoteViewsTint.setDrawableParametersMethod;
                Object[] invokeArgs = new Object[6];
                invokeArgs[0] = viewId;
                invokeArgs[1] = false;
                invokeArgs[2] = -1;
                invokeArgs[3] = colorFilter;
                invokeArgs[4] = mode;
                invokeArgs[5] = -1;
                // Any failure of this call is swallowed, and the method returns without trying the
                // fallback.
                method.invoke(remoteViews, invokeArgs);
            }
            catch(Throwable unused_1) {
            }

            return;
        }

        // Example: for 0x80FF0000, Color.alpha gives 128, which goes to setImageAlpha, while the
        // color raised to alpha 255 by ColorHelper.withAlpha goes to setColorFilter; an opaque
        // result of -1 is sent as argb(255, 255, 255, 254).
        int alpha = Color.alpha(colorFilter);
        int opaqueColor = ColorUtils.setAlphaComponent(colorFilter, 255);

        remoteViews.setInt(viewId, "setColorFilter", opaqueColor == -1 ? Color.argb(255, 255, 255, 254) : opaqueColor);
        remoteViews.setInt(viewId, "setImageAlpha", alpha);
    }

    public static final void setProgressTint(RemoteViews remoteViews, int viewId, ColorStateList list) {
        try {
            if(UsageHistoryUtil.isApi31()) {
                remoteViews.setColorStateList(viewId, "setProgressTintList", list);
                return;
            }

            Method m = (Method)(RemoteViewsTint.progressTintLookup.getValue());
            if(m != null) {
                m.invoke(remoteViews, viewId, list);
            }

            return;
        }
        catch(Throwable exception) {
            throw rethrow(exception);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
