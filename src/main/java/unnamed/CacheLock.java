/*
 * The lock object a cache synchronizes on (CacheFileManager.kt's cache, the copied typeface cache
 * of LambdaDispatcher2 kind 25).
 */
package unnamed;

public final class CacheLock {
}
