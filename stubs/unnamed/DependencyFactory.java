/*
 * Stand-in for the generated dependency factory role (a Dagger-style Factory: builds its instance from the
 * factories it holds) TaggedHolder2 implements.
 */
package unnamed;

public interface DependencyFactory {
    Object createDependencies();
}
