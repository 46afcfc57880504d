/*
 * A source of wall-clock time (PkgDbMaintenance kind 7 serves System.currentTimeMillis to the event-store
 * builders).
 */
package unnamed;

public interface WallClock {
    long currentTimeMillis();
}
