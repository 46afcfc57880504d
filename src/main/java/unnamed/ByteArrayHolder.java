/*
 * Pairs a string key with a set of distinct byte arrays, kept in a volatile field. One value is
 * stored as a bare byte[], and two or more as a byte[][]. addValue grows that set without locks by
 * swapping in a fresh array through a compare-and-swap. compareTo compares the key against a
 * String argument.
 */
package unnamed;

import java.util.Arrays;

import sun.misc.Unsafe;

public final class ByteArrayHolder implements Comparable {
    public static final long valueOffset;
    public final String key;
    public volatile Object 龢;

    static {
        try {
            // Resolves the field offset that addValue's compare-and-swap and volatile read use.
            // Any failure is rethrown unchecked, so the class fails to load.
            valueOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ByteArrayHolder.class.getDeclaredField("\u9fa2"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public ByteArrayHolder(String str, byte[] bArr) {
        this.key = str;
        this.龢 = bArr;
    }

    @Override
    public final int compareTo(Object obj) {
        return key.compareTo((String) obj);
    }

    // Lock-free append; entries already compared are not compared again after a failed swap.
    public final void addValue(byte[] bArr) {
        int i = 0;
        retry:
        while (true) {
            Object obj = this.龢;
            byte[][] bArr3;
            // Once the field holds an array of arrays, scanning resumes at i, so entries checked
            // before a failed swap are skipped.
            if (!(obj instanceof byte[])) {
                byte[][] bArr2 = (byte[][]) obj;
                int length;
                while (true) {
                    length = bArr2.length;
                    if (i >= length) {
                        break;
                    }
                    if (Arrays.equals(bArr, bArr2[i])) {
                        return;
                    }
                    i++;
                }
                // A new, longer copy is built, so readers never see an array that is still being
                // changed.
                bArr3 = Arrays.copyOf(bArr2, length + 1);
                bArr3[length] = bArr;
            } else {
                byte[] single = (byte[]) obj;
                if (Arrays.equals(bArr, single)) {
                    return;
                }
                bArr3 = new byte[2][];
                bArr3[0] = single;
                // If the swap fails, the competing writer's array still starts with single, which
                // was already compared, so the retry begins scanning at index 1.
                i = 1;
                bArr3[1] = bArr;
            }
            while (true) {
                Unsafe unsafe = UnsafeAccess.UNSAFE;
                long offset = valueOffset;
                if (unsafe.compareAndSwapObject(this, offset, obj, bArr3)) {
                    break;
                }
                // The field is unchanged, so the failure was spurious and only the swap is
                // retried. Otherwise the outer loop re-reads the field and rescans.
                if (unsafe.getObjectVolatile(this, offset) != obj) {
                    continue retry;
                }
            }
            return;
        }
    }

    /**
     * Type erasure lets a checked Throwable escape without being declared, and the caller writes
     * throw on the result.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
