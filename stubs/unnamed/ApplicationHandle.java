/*
 * Stand-in for the UMP SDK's internal application wrapper that its Dagger component hands to the
 * consent config (ConfigLoader.createDependencies).
 */
package unnamed;

public class ApplicationHandle {
}
