/*
 * State of TimeRangeController.stateFlow: EmptyState while the range loads, ResultState with the
 * loaded LoadResult after.
 */
package unnamed;

public abstract class DateState {
}
