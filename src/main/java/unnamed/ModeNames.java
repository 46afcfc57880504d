/*
 * Holds one shared ComponentHolder2 built once, when the class loads, from the three option names
 * nm, mm and hd.
 */
package unnamed;

public abstract class ModeNames {
    public static final ComponentHolder2 MODE_NAMES;

    static {
        ComponentHolder2 componentHolder2 = ComponentHolder2.buildJsonOptions(
                "nm", "mm", "hd");
        MODE_NAMES = componentHolder2;
    }
}
