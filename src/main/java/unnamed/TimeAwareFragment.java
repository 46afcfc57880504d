/*
 * A page fragment that shows one day and takes a new day through setDayTime (UsageLogOfDayWnd
 * pushes the window's day into its pages with it).
 */
package unnamed;

public interface TimeAwareFragment {
    void setDayTime(long dayTime);
}
