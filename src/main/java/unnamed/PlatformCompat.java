/*
 * R8 marker interface of the per-API-level helpers (ActivityWindowHelper); nothing calls through it.
 */
package unnamed;

public interface PlatformCompat {
}
