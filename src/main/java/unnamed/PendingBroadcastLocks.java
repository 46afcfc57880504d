/*
 * Exposes one shared AlarmRequestRegistry, built during class initialisation.
 */
package unnamed;

public abstract class PendingBroadcastLocks
{
    public static final AlarmRequestRegistry instance;

    static {
        instance = new AlarmRequestRegistry();
    }
}
