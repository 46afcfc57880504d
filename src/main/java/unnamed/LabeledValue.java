/*
 * Immutable record that pairs a name with boxed width and height and a shape; the boxed Integer
 * fields can hold null, so a dimension can be absent.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class LabeledValue {
    public final String name;
    public final Integer width;
    public final Integer height;
    public final ComposableLambdaImpl shape;

    public LabeledValue(String name, Integer width, Integer height, ComposableLambdaImpl shape) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.shape = shape;
    }
}
