/*
 * The usage widget's top-apps rows as loaded: packages and today's usage time, most used first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TopAppsList extends UsageList {
    public final List<String> packages;
    public final List<Long> usageTimes;

    public TopAppsList(ArrayList<String> packages, ArrayList<Long> usageTimes) {
        super(packages.size());
        this.packages = packages;
        this.usageTimes = usageTimes;
    }
}
