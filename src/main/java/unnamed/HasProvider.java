/*
 * An Observer that wraps a function and hands it out (the FunctionAdapter role): two such observers are equal
 * when they wrap the same function, so LiveData finds an observer again by its function.
 */
package unnamed;

public interface HasProvider {

    /** The wrapped function. */
    Object getProvider();
}
