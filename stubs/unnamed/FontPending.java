/*
 * Stand-in for Compose's TypefaceResult.Async (LambdaDispatcher2 kind 25): the loader whose value
 * is the typeface to use until the async load finishes.
 */
package unnamed;

public class FontPending {
    public final FontState state;

    public FontPending(FontState state) {
        this.state = state;
    }

    public Object getValue() {
        return state.value;
    }
}
