/*
 * Stand-in for the library-internal owner DispatchLambda2 kind 2 reads (a derived-state lambda): its
 * Compose State holding the current packed value (PackedValue).
 */
package unnamed;

public class StateOwner {
    public Object state;
}
