/*
 * Stand-in for the library-private resource that DispatchLambda2 kind 26 closes (a release lambda).
 */
package unnamed;

public interface ClosableHolder {
    void close();
}
