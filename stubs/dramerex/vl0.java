/*
 * Stand-in for an ads SDK protobuf message (obfuscated `vl0`, not served) as LoadBlock kind 6 builds
 * it: w() = a new builder, a presence bit field (欞 reads, 驤 writes) and 穰 = the flag that kind sets.
 * LoadBlock kinds 6/7 are constructed only by themselves, so this never runs.
 */
package dramerex;

public final class vl0 extends rp0 {
    public int bitField0;
    public boolean flag;

    public static pp0 w() {
        return new pp0(new vl0()) {
        };
    }

    public static void 驤(vl0 message, int bits) {
        message.bitField0 = bits;
    }

    public static int 欞(vl0 message) {
        return message.bitField0;
    }

    public static void 穰(vl0 message) {
        message.flag = true;
    }
}
