/*
 * Holds one shared ComponentHolder2 that buildJsonOptions builds from five fixed key strings.
 */
package unnamed;

public abstract class PropertyKeys2 {
    public static final ComponentHolder2 KEYS = ComponentHolder2.buildJsonOptions(
        "nm",
        "p",
        "s",
        "hd",
        "d"
    );
}
