/*
 * Stable RecyclerView item ids from item keys (LocationPermissionAdapter: one id per permission
 * name, so rows keep their id while the list changes).
 */
package unnamed;

public final class StableIds {
    private StableIds() {
    }

    /** A 64-bit FNV-1a hash of the key's characters (0 for null). */
    public static long hashOf(String key) {
        if (key == null) {
            return 0L;
        }
        long hash = 0xcbf29ce484222325L;
        for (int i = 0; i < key.length(); i++) {
            hash ^= key.charAt(i);
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
