/*
 * Creates DelegateLastClassLoader instances for a dex path under a given parent loader.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {
    // Intentionally empty.
    public static void init() {
    }

    /**
     * For names both define, the dex's own classes win over the parent's.
     */
    public static DelegateLastClassLoader createLoader(ClassLoader classLoader, String dexPath) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }
}
