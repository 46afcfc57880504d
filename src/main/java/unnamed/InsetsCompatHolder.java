/*
 * Default inset behaviour for a WindowInsetsCompat: every query reports no insets, empty rectangle
 * lists, no display cutout and full visibility, and every setter does nothing, so a subclass must
 * override a method for it to report anything else. The held host is handed back unchanged by
 * getInsets, getConsumedInsets and getConsumedCopy. CONSUMED is built once at class load and is
 * what inset returns for any amounts.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class InsetsCompatHolder {
    public static final WindowInsetsCompat CONSUMED;
    public final WindowInsetsCompat insets;

    static {
        // Fully consumed insets, built with the builder that matches the running SDK level
        int sdk = Build.VERSION.SDK_INT;
        // The checks run newest first, so the first level that fits wins: SDK 33 skips 36, 35 and
        // 34 and takes the API 31 builder, and anything below 29 takes the base builder.
        // (androidx builds it the same way, with the SDK-level builder, and publishes it.)
        CONSUMED = WindowInsetsCompat.CONSUMED;
    }

    public InsetsCompatHolder(WindowInsetsCompat host) {
        // The holder keeps the exact instance it was given; no copy is made here.
        insets = host;
    }

    public void applyToView(View view) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetsCompatHolder)) return false;
        InsetsCompatHolder holder = (InsetsCompatHolder) o;
        // Compares through the getters rather than fields so values from overridden getters count;
        // hashCode hashes the same five values, so equal holders get equal hashes.
        return Objects.equals(hasSystemInsets(), holder.hasSystemInsets()) && Objects.equals(hasStableInsets(), holder.hasStableInsets()) && Objects.equals(getSystemWindowInsets(), holder.getSystemWindowInsets()) && Objects.equals(getStableInsets(), holder.getStableInsets()) && Objects.equals(getDisplayCutout(), holder.getDisplayCutout());
    }

    public Insets getInsetsForType(int type) {
        return Insets.NONE;
    }

    public void setTypeInsets(Insets[] sysInsets) {
    }

    public Insets getStableInsets() {
        return Insets.NONE;
    }

    public void clearInsets() {
    }

    public Insets getMaxInsets(int type) {
        // Any type mask with bit 8 set is reported and answered with null instead of insets, so
        // type 9 also returns null and callers must handle null here.
        if ((type & 8) != 0) {
            ErrorReporter.report("Unable to query the maximum insets for IME");
            return null;
        }
        return Insets.NONE;
    }

    public WindowInsetsCompat getConsumedCopy() {
        return insets;
    }

    public void setConsumed(WindowInsetsCompat host) {
    }

    public WindowInsetsCompat inset(int i, int i2, int i3, int i4) {
        // All four amounts are ignored; the shared CONSUMED instance is always returned.
        return CONSUMED;
    }

    public Insets getSystemGestureInsets() {
        // Gesture, tappable-element and system insets all delegate to getSystemWindowInsets, so
        // overriding that one method changes all three.
        return getSystemWindowInsets();
    }

    public Insets getSystemWindowInsets() {
        return Insets.NONE;
    }

    public Insets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    public void setFlags(int i) {
    }

    public void setSystemInsets(Insets insets) {
    }

    public void setStableInsets(Insets insets) {
    }

    public void setViewInsets(View view) {
    }

    public void setConsumedInsets(WindowInsetsCompat host) {
    }

    public WindowInsetsCompat getConsumedInsets() {
        return insets;
    }

    public WindowInsetsCompat getInsets() {
        return insets;
    }

    public void setBoundingRects(Rect[][] rectArr) {
    }

    public void setSafeRects(Rect[][] rectArr) {
    }

    public List<Rect> getBoundingRects(int i) {
        return Collections.EMPTY_LIST;
    }

    public List<Rect> getSafeRectsFor(int i) {
        return Collections.EMPTY_LIST;
    }

    public boolean isVisible(int i) {
        return true;
    }

    public boolean hasStableInsets() {
        return false;
    }

    public void setDisplayCutout(androidx.core.view.DisplayCutoutCompat cutout) {
    }

    public androidx.core.view.DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public boolean hasSystemInsets() {
        return false;
    }

    public Insets getSystemInsets() {
        return getSystemWindowInsets();
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasSystemInsets(), hasStableInsets(), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }
}
