/*
 * Five steps in a fixed order, ending in DONE; their ordinals follow the order of declaration.
 */
package unnamed;

public enum PermissionStep {
    QUERY_ALL_PKGS,
    ACCESS_USAGE_STATS,
    POST_NOTIFICATIONS,
    DOZE_WHITE_LIST,
    DONE
}
