/*
 * Single shared instance of device and version fields, created lazily with double-checked locking.
 */
package unnamed;

public final class LowRamCache {
    /**
     * volatile makes the unlocked first check see an instance only after its fields were set.
     */
    public static volatile LowRamCache instance;
    public String brand;
    public char separatorA;
    public char separatorB;
    public char separatorC;
    public char separatorD;
    public char separatorE;
    public char separatorF;
    public String device;
    public String model;
    public String manufacturer;
    public long totalMemory;
    public int majorVersion;
    public int patchLevel;
    public int minorVersion;
    /**
     * Low-RAM probe result of UsageDb.isLowRamDevice: 0 not probed, 'n' normal, 'y' low-RAM.
     */
    public char state;

    public static LowRamCache getInstance() {
        if (instance == null) {
            synchronized (LowRamCache.class) {
                if (instance == null) {
                    LowRamCache cache = new LowRamCache();
                    // The three version fields start at Integer.MIN_VALUE instead of 0, so 0 can
                    // still be a real value; the other fields keep their defaults.
                    cache.majorVersion = Integer.MIN_VALUE;
                    cache.patchLevel = Integer.MIN_VALUE;
                    cache.minorVersion = Integer.MIN_VALUE;
                    instance = cache;
                }
            }
        }
        return instance;
    }
}
