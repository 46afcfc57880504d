/*
 * Stand-in for the library-private owner of a Compose int state that SwitchedTask's default kind
 * increments by one (store = the MutableIntState).
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

public class CounterOwner {
    public final MutableIntState store;

    public CounterOwner(MutableIntState store) {
        this.store = store;
    }
}
