/*
 * The category usage log window (CategoryUsageLogWnd) as the host of its chart pages.
 * TaskDispatcher's chart-page kinds test for it before switching the window pager's paging off
 * (onHidden) and on again (onShown) while a chart is scrubbed.
 */
package unnamed;

public interface UsageLogHost {
}
