/*
 * Gives one owner three SlotCallbacks bound to this helper, in modes 0, 1 and 2 for composition,
 * measure and layout. The subcomposeLayout field starts null and is set from outside. Every read
 * through getSubcomposeLayout needs it attached first.
 */
package unnamed;

public final class SubcomposeLayoutHelper {
    public final LayoutOwner owner;
    public final SlotCallback compositionCallback;

    public final SlotCallback layoutCallback;

    public final SlotCallback measureCallback;
    public SubcomposeLayoutImpl subcomposeLayout;

    public SubcomposeLayoutHelper(LayoutOwner $owner) {
        this.owner = $owner;
        this.compositionCallback = new SlotCallback(this, (byte) 0);
        this.measureCallback = new SlotCallback(this, (byte) 1);
        this.layoutCallback = new SlotCallback(this, (byte) 2);
    }

    public final SubcomposeLayoutImpl getSubcomposeLayout() {
        SubcomposeLayoutImpl layout = this.subcomposeLayout;
        if (layout != null) {
            return layout;
        }
        // Using the state before it is attached is an error.
        throw new IllegalStateException("SubcomposeLayoutState is not attached to SubcomposeLayout");
    }
}
