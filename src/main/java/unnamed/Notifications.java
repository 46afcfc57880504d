/*
 * Names of the tracking service's foreground notification ids for its log lines: 101 the plain
 * service notification, 102 the alternate one, 103 the today-usage notification.
 */
package unnamed;

public final class Notifications {
    public static String label(int id) {
        switch (id) {
            case 101:
                return "default(101)";
            case 102:
                return "alt(102)";
            case 103:
                return "today usage(103)";
            default:
                return "unknown(" + id + ")";
        }
    }
}
