/*
 * The notification-log record of one package at one post time (DynamiteLoaderUtil.buildHistoryText):
 * NotyDatabaseQuery's variant 0 ("SELECT * FROM _noty WHERE pkg_name = ? AND post_time = ? LIMIT 1"),
 * run on the connection it is given; null when there is no such row.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class HistoryQuery implements Function1 {
    public final String packageName;
    public final long postTime;

    public HistoryQuery(String packageName, long postTime) {
        this.packageName = packageName;
        this.postTime = postTime;
    }

    @Override
    public Object invoke(Object connection) {
        return new NotyDatabaseQuery(packageName, postTime).invoke(connection);
    }
}
