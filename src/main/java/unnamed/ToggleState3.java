/*
 * Three-way toggle value: on, off or indeterminate.
 */
package unnamed;

public enum ToggleState3 {
    On,
    Off,
    Indeterminate,
}
