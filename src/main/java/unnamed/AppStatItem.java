/*
 * One entry of the dashboard's pinned-apps card (DateCardFragment.items). Its model carries the
 * day the entry shows; the dashboard writes the new day into it and calls notifyChanged when the
 * user picks another date, so the entry reloads its figures.
 */
package unnamed;

public class AppStatItem {
    /** The pinned package of this entry (DateCardFragment's pinned-set observer, PinnedPackagesObserver kind 1). */
    public String packageName;

    /** The shown day of this entry. */
    public final DashTimeModel model = new DashTimeModel();
}
