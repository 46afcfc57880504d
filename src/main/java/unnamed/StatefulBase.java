/*
 * Modifier node base, built with 3, whose state starts as the empty snapshot.
 */
package unnamed;

public abstract class StatefulBase extends ModifierNodeBase {
    public StateSnapshot state = StateSnapshot.EMPTY;

    public StatefulBase() {
        super(3);
    }
}
