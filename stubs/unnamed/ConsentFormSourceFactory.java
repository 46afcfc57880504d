/*
 * Stand-in for the UMP SDK's Dagger factory of its consent-form loader (ConfigLoader's six-source
 * constructor keeps one).
 */
package unnamed;

public interface ConsentFormSourceFactory {
    ConsentFormSource createDependencies();
}
