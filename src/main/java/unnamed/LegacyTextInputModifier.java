/*
 * Element that describes a legacy text input node by its service adapter, field state and
 * selection manager. It creates a matching TextInputModifierNode, and on later passes it moves an
 * existing node's references over to its own. Equality uses the adapter's equals but identity for
 * the state and the selection manager, so a new but equal state object counts as a change. update
 * keeps the rule that an adapter holds at most one attached node.
 */
package unnamed;

final class LegacyTextInputModifier extends NodeElement2 {
    public final InputServiceAdapter serviceAdapter;
    public final BannerState legacyTextFieldState;
    public final SelectionState textFieldSelectionManager;

    public LegacyTextInputModifier(InputServiceAdapter textInputService, BannerState textFieldState, SelectionState textFieldSelectionManager) {
        this.serviceAdapter = textInputService;
        this.legacyTextFieldState = textFieldState;
        this.textFieldSelectionManager = textFieldSelectionManager;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LegacyTextInputModifier)) {
            return false;
        }
        final LegacyTextInputModifier legacyTextInputModifier = (LegacyTextInputModifier)o;
        return DebugLog.areEqual(this.serviceAdapter, legacyTextInputModifier.serviceAdapter) && this.legacyTextFieldState == legacyTextInputModifier.legacyTextFieldState && this.textFieldSelectionManager == legacyTextInputModifier.textFieldSelectionManager;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with factor 31, calling hashCode on each, so none of them may
        // be null.
        return (this.serviceAdapter.hashCode() * 31 + this.legacyTextFieldState.hashCode()) * 31 + this.textFieldSelectionManager.hashCode();
    }

    @Override
    public final String toString() {
        return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=" + this.serviceAdapter + ", legacyTextFieldState=" + this.legacyTextFieldState + ", textFieldSelectionManager=" + this.textFieldSelectionManager + ')';
    }

    @Override
    public final void update(final DiffResult diffResult) {
        final TextInputModifierNode textInputModifierNode = (TextInputModifierNode)diffResult;
        // Detach an attached node from its previous adapter before moving it to this one
        if (textInputModifierNode.isAttached) {
            textInputModifierNode.serviceAdapter.stopInput();
            textInputModifierNode.serviceAdapter.detachNode(textInputModifierNode);
        }
        final InputServiceAdapter adapter;
        textInputModifierNode.serviceAdapter = (adapter = this.serviceAdapter);
        // Only an attached node registers itself with the new adapter.
        if (textInputModifierNode.isAttached) {
            // The new adapter must not hold a node already; one that does is reported through
            // InternalErrors.illegalState.
            if (adapter.modifierNode != null) {
                InternalErrors.illegalState("Expected textInputModifierNode to be null");
            }
            adapter.modifierNode = textInputModifierNode;
        }
        textInputModifierNode.textFieldState = this.legacyTextFieldState;
        textInputModifierNode.selectionManager = this.textFieldSelectionManager;
    }

    @Override
    public final DiffResult create() {
        // Builds a fresh node; reuse of an existing node goes through update instead.
        return new TextInputModifierNode(this.serviceAdapter, this.legacyTextFieldState, this.textFieldSelectionManager);
    }
}
