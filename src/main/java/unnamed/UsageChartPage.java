package unnamed;

import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

/**
 * The usage bar-chart pages that UsageLogLoaderCallbacks feeds from loader 0: UsageChartFragment (the usage
 * window's chart) and UsageLogChartFragment2 (the main tabs' usage log chart). Both are Fragments; these are the
 * page parts the callbacks read and drive.
 */
public interface UsageChartPage {
    /** The period type of the query: 5 day, 6 week, 7 month, 11 notification count. */
    int getPeriod();

    /** The "pn" package of the page, or null over all apps. */
    String getTargetPackage();

    ChartView getChart();

    /** The line that shows the averages. */
    TextView getNoteView();

    /** The cursor time restored from saved state, or null. */
    Long getPendingHighlight();

    void setPendingHighlight(Long time);

    /** No data: the empty message. */
    void showEmptyMessage();

    /** false: progress in place of the chart; true: the finished chart. */
    void setLoading(boolean hasData);

    /** The snapshot just loaded (before the chart is filled). */
    void onSnapshotLoaded(UsageStatsSnapshot snapshot);
}
