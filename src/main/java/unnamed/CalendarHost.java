/*
 * The page SelectionLoaderCallbacks' loader role serves (CheckyCalendarFragment): STATE_KEY is the
 * argument that asks for a reload, resetView puts the page back to its empty state.
 */
package unnamed;

public interface CalendarHost {
    String STATE_KEY = CheckyCalendarFragment.STATE_KEY;

    void resetView();
}
