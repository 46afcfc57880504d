/*
 * Stand-in for Tink's private Ed25519.XYZ (a curve point in projective coordinates: x, y, z as
 * Field25519 limb arrays of LIMB_CNT = 10), which BillingCallbackWrapper's copied XYZT
 * (kind 5, mergeBuffers = XYZT.fromPartialXYZT) holds. R8 merged it under this name; the byte
 * is that merge's role tag (2 = a fresh point).
 * Also Guava's MoreObjects.ToStringHelper with its ValueHolder entries (TaggedRunnable.toString kind 0):
 * AdRequest(className) is the helper (next = its tail entry), AdRequest(byte, boolean) an entry
 * (value, next); toString gives "ClassName{value, ...}".
 */
package unnamed;

public final class AdRequest {
    public final long[] values = new long[10];
    public final long[] secondaryValues = new long[10];
    public final long[] tertiaryValues = new long[10];

    public AdRequest(byte kind) {
    }

    public Object next;
    public Object value;
    private String className;
    private AdRequest head;

    public AdRequest(String className) {
        this.className = className;
        this.head = new AdRequest((byte) 0, false);
        this.next = this.head;
    }

    public AdRequest(byte kind, boolean unused) {
    }

    @Override
    public String toString() {
        if (className == null) {
            return super.toString();
        }
        StringBuilder builder = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (AdRequest entry = (AdRequest) head.next; entry != null; entry = (AdRequest) entry.next) {
            builder.append(separator).append(entry.value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
