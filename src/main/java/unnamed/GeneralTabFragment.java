/*
 * The first page of the usage-log tabs (TabPagerAdapter type 0, titled with the first of
 * R.array.ltools_categories): today's usage at a glance, the all-apps hourly usage chart of the current
 * day (DayUsageFrg mode 2), made with the no-argument constructor the adapter calls. It is the pager's
 * page itself, so the window finds it among its pages and the lazy chart builds its view.
 */
package unnamed;

public final class GeneralTabFragment extends DayUsageFrg {
    public GeneralTabFragment() {
        setArguments(newHourInstance(2, System.currentTimeMillis()).getArguments());
    }
}
