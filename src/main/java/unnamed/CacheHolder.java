/*
 * Holds one shared TaskDispatcher, built with 13, for static access.
 */
package unnamed;

public abstract class CacheHolder {
    public static final TaskDispatcher cachedDispatcher =
            new TaskDispatcher(13);
}
