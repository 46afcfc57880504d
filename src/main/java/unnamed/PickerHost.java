/*
 * A fragment that hosts a Material date or time picker session (DatePickerFragment,
 * TimePickerFragment): the host the picker's cancel listener hands the picker back to.
 */
package unnamed;

public interface PickerHost {
}
