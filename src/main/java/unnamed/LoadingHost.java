/*
 * R8 marker interface that the usage-log windows (UsageAppExtras, UsageLogOfDayWnd, CheckyLogOfDayWnd,
 * NotyCountLogOfDayWnd, UsageLogOfDayOfAppWnd, UserTimeModeUsageLogOfDayWnd) implement; no code casts to
 * it or calls through it (each window's callbacks are reached through its own listener interfaces).
 */
package unnamed;

public interface LoadingHost {
}
