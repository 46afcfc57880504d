/*
 * Holds a shared TimePeriodList whose periods are filled once, when the class loads, with five
 * PaddingValues entries.
 */
package unnamed;

import java.util.ArrayList;

public abstract class DefaultPeriods {
    public static final TimePeriodList PERIODS = new TimePeriodList();

    static {
        // The list is replaced rather than appended to; across the five entries the fourth
        // argument rises 0, 0.25, 0.5, 0.75, 1.0.
        TimePeriodList libUnitCreator = PERIODS;
        ArrayList arrayList = new ArrayList();
        libUnitCreator.periods = arrayList;
        arrayList.clear();
        arrayList.add(new PaddingValues(0.0f, 0.0f, 0.5f, 0.0f));
        arrayList.add(new PaddingValues(0.0f, 0.0f, 1.0f, 0.25f));
        arrayList.add(new PaddingValues(0.0f, 1.0f, 0.0f, 0.5f));
        arrayList.add(new PaddingValues(1.0f, 1.0f, 0.0f, 0.75f));
        arrayList.add(new PaddingValues(1.0f, 0.0f, 0.0f, 1.0f));

    }
}
