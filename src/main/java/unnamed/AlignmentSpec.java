/*
 * The alignment callback of a wrap-content modifier (Compose's WrapContentElement align lambda): the
 * alignment it places the content by and the code of its direction (6 vertical, 7 horizontal, 8 both).
 */
package unnamed;

public final class AlignmentSpec {
    public final Object alignment;
    public final byte code;

    public AlignmentSpec(Object alignment, byte code) {
        this.alignment = alignment;
        this.code = code;
    }
}
