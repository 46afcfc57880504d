/*
 * Receives the progress of an activity-db integrity scan (AppUsageTracker.checkIntegrity): row
 * currentIndex (0-based) of total. TypedHolder kind 6 reports it for ActivityDbIntegrityTask,
 * ResolvedFlags for IntegrityHolder, the other copy of that task.
 */
package unnamed;

public interface IntegrityScanner {
    void sendIntegrityProgress(int currentIndex, int total);
}
