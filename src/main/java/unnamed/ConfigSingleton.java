/*
 * Lazily created, process-wide instance that holds an ObjectRegistry, plus a shared ModeExecutor
 * built once at class load.
 */
package unnamed;

public final class ConfigSingleton extends BaseSingleton {
    public static volatile ConfigSingleton instance;

    public static final ModeExecutor defaultConfig = new ModeExecutor((byte) 1);
    public final ObjectRegistry registry = new ObjectRegistry();

    /**
     * Double-checked locking: once set, the volatile read skips the lock, and the second null
     * check inside the lock stops two racing threads from each creating an instance.
     */
    public static ConfigSingleton getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ConfigSingleton.class) {
            if (instance == null) {
                instance = new ConfigSingleton();
            }
        }
        return instance;
    }
}
