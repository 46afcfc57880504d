/*
 * Stand-in for the UMP SDK's internal consent-information store that its Dagger component hands to
 * the consent config (ConfigLoader.createDependencies).
 */
package unnamed;

public class ConsentInfoStore {
}
