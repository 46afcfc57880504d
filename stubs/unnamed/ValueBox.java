/*
 * Stand-in for kotlinx.coroutines' internal boxed job state (IncompleteStateBox) as the copy in
 * unnamed.ChannelUtils.unwrapValue reads it: the state held in the box.
 */
package unnamed;

public final class ValueBox {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
