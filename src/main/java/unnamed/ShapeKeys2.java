/*
 * Holds two JSON option sets: the shape attribute names and the shapes list key.
 */
package unnamed;

public abstract class ShapeKeys2 {

    public static final ComponentHolder2 shapeAttributes = ComponentHolder2.buildJsonOptions(
        "ch", "size", "w", "style", "fFamily", "data"
    );

    public static final ComponentHolder2 shapeList = ComponentHolder2.buildJsonOptions("shapes");
}
