/*
 * Builds the JSON option-name table for six shape keys once, when the class loads.
 */
package unnamed;

public abstract class ShapeKeys {

    public static final ComponentHolder2 keys = ComponentHolder2.buildJsonOptions("nm", "c", "o", "fillEnabled", "r", "hd");
}
