/*
 * Stand-in for compose-runtime's ManagedRetainedValuesStore (its state is private) as SwitchedTask
 * kind 13 (its onContentEnteredComposition, inlined) reaches it: disposed, composing (content is in
 * composition) and enterComposition, which drops the kept exited values unless they are retained.
 */
package unnamed;

import java.util.HashMap;

public class ManagedValuesStore {
    public boolean disposed;
    public boolean composing;
    public boolean retainingExitedValues;
    public final HashMap<Object, Object> keptExitedValues = new HashMap<>();

    public void enterComposition() {
        if (!retainingExitedValues) {
            keptExitedValues.clear();
        }
    }
}
