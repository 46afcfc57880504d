/*
 * Two singletons that each supply a wrapped single-thread scheduled executor (get) and the
 * measurement daily upload event cap (supply). The class also holds a standalone UTF-8 validator
 * that works on signed bytes and steps over one whole sequence at a time.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorSupplier implements Supplier2, Provider2 {

    public static final ExecutorSupplier instance;
    public static final ExecutorSupplier secondInstance;

    @Override
    public final Object get() {
        final Object threadPolicy = ThreadPolicy.DEFAULT_POLICY;
        // Every call creates a new executor, wrapped in SafeScheduledExecutorService unless it
        // already is one.
        final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(ThreadFactories.DEFAULT);
        if (service instanceof SafeScheduledExecutorService) {
            return (SafeScheduledExecutorService) service;
        }
        return new SafeScheduledExecutorService(service);
    }

    @Override
    public final Object supply() {
        final List keys = FlagKeys.keys;
        FeatureFlags.uploadFlag.get();
        // The cap defaults to 100000 and is narrowed from long to int.
        return Integer.valueOf((int) ((Long) FlagProvider.INSTANCE.getLongFlag(100000L, "measurement.upload.max_events_per_day", 76).get()).longValue());
    }

    static {
        instance = new ExecutorSupplier();
        secondInstance = new ExecutorSupplier();
    }

    /**
     * Checks bytes from loopIndex up to n (exclusive) for well-formed UTF-8 using signed values,
     * so continuation bytes 0x80 to 0xBF read as -128 to -65. For example, "é" is C3 A9, or -61
     * and -87: -61 is below -32 and at least -62, and -87 is at most -65, so the index moves by 2.
     */
    public static boolean isValidUtf8(int loopIndex, final byte[] bytes, final int n) {
        // skip the leading ASCII run
        while (loopIndex < n && bytes[loopIndex] >= 0) {
            ++loopIndex;
        }
        while (loopIndex < n) {
            final int next = loopIndex + 1;
            final int lead = bytes[loopIndex];
            if (lead >= 0) {
                loopIndex = next;
                continue;
            }
            if (lead < -32) {
                // two-byte sequence
                if (next >= n) {
                    return false;
                }
                // -62 is 0xC2; turning away 0xC0 and 0xC1 rules out overlong two-byte forms.
                if (lead >= -62 && bytes[next] <= -65) {
                    loopIndex += 2;
                    continue;
                }
                return false;
            } else if (lead < -16) {
                // three-byte sequence
                if (next >= n - 1) {
                    return Utf8Helper.incompleteSequence(next, bytes, n) == 0;
                }
                final int second = bytes[next];
                // A lead of 0xE0 (-32) needs a second byte of at least 0xA0 (no overlong forms),
                // and 0xED (-19) needs one below 0xA0 (no surrogates).
                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)
                        && bytes[loopIndex + 2] <= -65) {
                    loopIndex += 3;
                    continue;
                }
                return false;
            } else {
                // four-byte sequence
                if (next >= n - 2) {
                    return Utf8Helper.incompleteSequence(next, bytes, n) == 0;
                }
                final int second = bytes[next];
                // The shift test accepts only leads 0xF0 to 0xF4 with second bytes that keep the
                // code point within U+10000 to U+10FFFF: 0xF0 needs at least 0x90, and 0xF4 at
                // most 0x8F.
                if (second <= -65 && (second + 112 + (lead << 28)) >> 30 == 0
                        && bytes[loopIndex + 2] <= -65 && bytes[loopIndex + 3] <= -65) {
                    loopIndex += 4;
                    continue;
                }
                return false;
            }
        }
        return true;
    }
}
