/*
 * Shared holders built from one empty string and from two empty strings.
 */
package unnamed;

public abstract class EmptyNames {

    public static final ComponentHolder2 EMPTY = ComponentHolder2.of("");
    public static final ComponentHolder2 EMPTY_PAIR = ComponentHolder2.of("", "");
}
