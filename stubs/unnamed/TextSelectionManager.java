/*
 * Stand-in for Compose's TextFieldSelectionManager as DispatchingLambda kind 9 (the magnifier centre,
 * calculateSelectionMagnifierCenterAndroid) reads it: the drag position, the field value (value: text and
 * selection), the dragged handle (handleState, holding a HandleType or null), the field state (bannerState, the
 * LegacyTextFieldState copy) and the offset mapping (identity unless set). Nothing in the tree builds a kind-9
 * lambda or a manager.
 */
package unnamed;

public final class TextSelectionManager {
    /** The field's offset mapping (OffsetMapping.originalToTransformed). */
    public interface OffsetMapper {
        int mapOffset(int offset);
    }

    public final MutableValue handleState = new MutableValue(null);
    public BannerState bannerState;
    public OffsetMapper offsetMapper = offset -> offset;
    public TextFieldValueState value = new TextFieldValueState("", 0L, null);
    /** Where the handle is being dragged (packed Offset), null while no drag runs. */
    public FloatEqualityUtils dragPosition;

    public FloatEqualityUtils currentPosition() {
        return dragPosition;
    }

    public TextContent currentText() {
        return value == null ? null : new TextContent(String.valueOf(value.text));
    }

    public TextFieldValueState selection() {
        return value;
    }
}
