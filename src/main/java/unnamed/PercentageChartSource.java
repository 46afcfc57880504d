/*
 * Data of the category percentage chart (ResolvedFlags for PercentageChartFrg): the number of
 * bars, the value of bar i and the category ids shown.
 */
package unnamed;

import java.util.ArrayList;

public interface PercentageChartSource {
    int getChartValue(int index);

    int getChartCount();

    ArrayList getVisibleDays();
}
