/*
 * Stand-in for the UMP SDK's Dagger provider of its consent-information store (ConfigLoader's
 * six-source constructor keeps one).
 */
package unnamed;

public interface ConsentSource {
    Object createDependencies();
}
