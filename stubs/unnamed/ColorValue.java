/*
 * A Compose colour as a packed long (Color's value bits), as the copied drawing code passes it
 * (LambdaDispatcher2 kind 28 fills its path with it; GridItemsComposable's text style holds one).
 */
package unnamed;

public final class ColorValue {
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
