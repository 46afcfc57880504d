/*
 * Marker interface adding no members to SlotSource; only its type sets it apart.
 */
package unnamed;

public interface OptionsProvider extends SlotSource {
}
