/*
 * Stand-in giving the tree's copy of Tink's Ed25519 point code (BillingCallbackWrapper kind 5 =
 * XYZT.fromPartialXYZT, through ListItemComposable.mergeLongArrays) the package-private
 * Field25519.mult of the real Tink class on the class path.
 */
package com.google.crypto.tink.internal;

public final class Field25519Access {
    private Field25519Access() {
    }

    /** output = in * in2 in GF(2^255 - 19), all three as 10-limb arrays. */
    public static void mult(long[] output, long[] in, long[] in2) {
        Field25519.mult(output, in, in2);
    }
}
