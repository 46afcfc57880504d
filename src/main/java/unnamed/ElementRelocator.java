/*
 * Single shared Action that seeks the PreviewData writer to the group index of the SlotAnchor held
 * as object argument 0. None of the other arguments affect the seek.
 */
package unnamed;

public final class ElementRelocator extends Action {
    public static final ElementRelocator INSTANCE = new ElementRelocator(0, 1, 1);

    @Override
    public final void execute(OperationArgs nodeContext, NodeApplier export, PreviewData locateBeforeAndroidViewvm, DesugarArrays arrays, ErrorContext operationPreview) {
        SlotAnchor anchor = (SlotAnchor) nodeContext.getObject(0);
        locateBeforeAndroidViewvm.seek(locateBeforeAndroidViewvm.anchorIndex(anchor));
    }

    public ElementRelocator(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
