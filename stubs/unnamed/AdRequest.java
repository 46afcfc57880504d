/*
 * Stand-in for Tink's private Ed25519.XYZ (a curve point in projective coordinates: x, y, z as
 * Field25519 limb arrays of LIMB_CNT = 10), which BillingCallbackWrapper's copied XYZT
 * (kind 5, mergeBuffers = XYZT.fromPartialXYZT) holds. R8 merged it under this name; the byte
 * is that merge's role tag (2 = a fresh point).
 */
package unnamed;

public final class AdRequest {
    public final long[] values = new long[10];
    public final long[] secondaryValues = new long[10];
    public final long[] tertiaryValues = new long[10];

    public AdRequest(byte kind) {
    }
}
