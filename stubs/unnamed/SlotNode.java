/*
 * Stand-in for the Compose-internal node UiHelpers.ComposeSlot emits (its private node class and the
 * applier that accepts it): the scope, the selected index and a counter the updaters set.
 */
package unnamed;

public class SlotNode {
    public Object scope;
    public KeyHolder selectedIndex;
    public CounterState counter;
}
