/*
 * Static helpers that read or set Configuration fields, return Bitmap.Config constants, and
 * forward single calls to the android.net.http DnsOptions, StaleDnsOptions, QuicOptions and
 * HttpEngine builders, returning the builder so calls can chain. Other helpers test or cast a
 * value, or build a message and throw. As a BackupFileFilter it accepts a file only when its document is
 * both readable and writable. No state is kept, so calls need no order.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicException;
import android.net.http.QuicOptions;
import android.view.autofill.AutofillId;

import java.time.Duration;
import java.time.Instant;
import java.util.ConcurrentModificationException;
import java.util.Set;

public final class ConfigUtil implements BackupFileFilter {
    public static void setColorMode(Configuration config, int mode) {
        config.colorMode = mode;
    }

    public static int getColorMode(Configuration config) {
        return config.colorMode;
    }

    public static int getFontWeightAdjustment(Configuration config) {
        return config.fontWeightAdjustment;
    }

    public static Bitmap.Config getRgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    public static Bitmap.Config getHardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static DnsOptions.Builder setPersistHostCachePeriod(DnsOptions.Builder builder, Duration duration) {
        return builder.setPersistHostCachePeriod(duration);
    }

    public static DnsOptions.StaleDnsOptions.Builder setFreshLookupTimeout(DnsOptions.StaleDnsOptions.Builder builder, Duration duration) {
        return builder.setFreshLookupTimeout(duration);
    }

    public static DnsOptions.StaleDnsOptions.Builder setMaxExpiredDelay(DnsOptions.StaleDnsOptions.Builder builder, Duration duration) {
        return builder.setMaxExpiredDelay(duration);
    }

    /**
     * A null error is not an instance of anything, so null yields false.
     */
    public static boolean isQuicException(Object error) {
        return error instanceof QuicException;
    }

    public static HttpEngine.Builder addPublicKeyPins(HttpEngine.Builder builder, String hostname, Set pins, boolean includeSubdomains, Instant expirationInstant) {
        return builder.addPublicKeyPins(hostname, pins, includeSubdomains, expirationInstant);
    }

    public static QuicOptions.Builder setIdleConnectionTimeout(QuicOptions.Builder builder, Duration duration) {
        return builder.setIdleConnectionTimeout(duration);
    }

    public static AutofillId toAutofillId(Object value) {
        // A value of any other type throws ClassCastException; null passes through the cast
        // unchanged.
        return (AutofillId) value;
    }

    /**
     * Declared void but never returns normally, so a caller can use it as a throw point.
     */
    public static void concurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void illegalArgument(String part1, Object part2, Object part3, Object part4) {
        // Parts are joined with no separators, so ("x=", 1, ",", 2) gives the message "x=1,2".
        StringBuilder msg = new StringBuilder(part1).append(part2).append(part3).append(part4);
        throw new IllegalArgumentException(msg.toString());
    }

    public static void invalidValue(Object key, Object part2, Object part3, Object part4) {
        // The key sits inside quotes, and the three remaining parts follow the quote after "got"
        // exactly as given.
        StringBuilder msg = new StringBuilder("Invalid value for \"").append(key).append("\" got \"").append(part2).append(part3).append(part4);
        throw new IllegalArgumentException(msg.toString());
    }

    @Override
    public boolean test(DocumentFileAdapter file) {
        // Short-circuit evaluation means canWrite is not called when canRead already returns
        // false.
        return file.document.canRead() && file.document.canWrite();
    }
}
