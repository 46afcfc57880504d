/*
 * Holds a static int table whose length is computed at class load, with its first four entries
 * set.
 */
package unnamed;

public abstract class ConstantTable {
    public static final int[] TABLE;

    static {
        // The computed length must be at least four, or the assignments below throw.
        int[] table = new int[IntMixer.mix(~1900553541 & 0x4db8228 | 0x402868d0, 0x71482545 & 0x44f3ca6c | 0x6a284dc5,
                -1735632017, 105645362) ^ 1887658390 % 1402961682];
        table[0] = 1023545143;
        table[1] = 398190786;
        table[2] = 81963201;
        table[3] = 777139846;
        TABLE = table;
    }
}
