/*
 * Stand-in for the switch map class javac/R8 made for DispatchingLambda kind 9's `when (draggingHandle)`:
 * HandleType Cursor -> 1, SelectionStart -> 2 (both read the selection start), SelectionEnd -> 3 (its end).
 */
package unnamed;

public final class HandleTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$rd = {1, 2, 3};

    private HandleTypeSwitchMap() {
    }
}
