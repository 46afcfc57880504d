/*
 * Stand-in for okio's file class -SegmentedByteString (its JVM name is not reachable from Java), as
 * the copied OkHttp CertificatePinner.pin in CertificatePins calls it: the range check of a copy.
 */
package unnamed;

public final class _SegmentedByteString {
    private _SegmentedByteString() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
