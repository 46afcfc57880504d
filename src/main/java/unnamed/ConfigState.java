/*
 * Holds one process-wide, lazily created set of mutable characters, strings and numbers, reached
 * through getInstance; after creation its public fields are read and written without locking.
 */
package unnamed;

public final class ConfigState {
    public static volatile ConfigState instance;
    public char startChar;
    public long max;
    public char endChar;
    public char fillChar;
    public char quoteChar;
    public String prefix;
    public int x;
    public String separator;
    public String value;
    public char escapeChar;
    public char delimiterChar;
    public int y;
    public String suffix;
    public int z;
    /** When the application last reported a crash (BaseApplication.onAppCrash: at most every 10 min). */
    public long timestampMillis;

    /**
     * Double-checked locking on the class, together with the volatile field, creates at most one
     * instance even under concurrent first calls. x, y and z start at Integer.MIN_VALUE, and all
     * other fields keep the Java defaults.
     */
    public static ConfigState getInstance() {
        if (instance == null) {
            synchronized (ConfigState.class) {
                if (instance == null) {
                    ConfigState configState = new ConfigState();
                    configState.x = Integer.MIN_VALUE;
                    configState.z = Integer.MIN_VALUE;
                    configState.y = Integer.MIN_VALUE;
                    instance = configState;
                }
            }
        }
        return instance;
    }
}
