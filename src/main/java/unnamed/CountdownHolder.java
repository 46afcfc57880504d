/*
 * Holder of the Counter that DispatchingLambda kind 1 reads before it runs its ready callback: the callback
 * runs only while the count is 0 (nothing in the tree builds a kind-1 lambda yet).
 */
package unnamed;

public final class CountdownHolder {
    public final Counter counter;

    public CountdownHolder(Counter counter) {
        this.counter = counter;
    }
}
