/*
 * Stand-in for the UMP SDK's internal consent-form loader that its Dagger component hands to the
 * consent config (ConfigLoader.createDependencies).
 */
package unnamed;

public class ConsentFormSource {
}
