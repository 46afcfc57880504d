/*
 * Stand-in for the day-count picker's option holder that ActionLambda3 kind 8 fills: the choices
 * ("3", "7", "14", "31" days) and the defaults, both the same list.
 */
package unnamed;

import java.util.List;

public final class DayPickerState {
    public List<String> dayOptions;
    public List<String> defaultDayOptions;
}
