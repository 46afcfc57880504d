/*
 * Adds no members to AdProvider.
 */
package unnamed;

public interface SettingsListenerContract extends AdProvider {
}
