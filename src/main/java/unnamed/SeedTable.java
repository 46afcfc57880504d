/*
 * Holds an int table built once when the class loads; its length comes from
 * ResultUtils.sumAdjusted on fixed constants, and only the first four entries are set.
 */
package unnamed;

public abstract class SeedTable {

    static {
        int i = ~1900553541 & 0x4db8228 | 0x402868d0;
        int j = 0x71482545 & 0x44f3ca6c | 0x6a284dc5;
        int[] tempSeeds = new int[ResultUtils.sumAdjusted(i, j,
                -1735632017, 105645362) ^ 1887658390 % 1402961682];
        tempSeeds[0] = 1023545143;
        tempSeeds[1] = 398190786;
        tempSeeds[2] = 81963201;
        tempSeeds[3] = 777139846;
        seeds = tempSeeds;
    }

    public static final int[] seeds;
}
