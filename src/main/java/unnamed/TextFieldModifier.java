/*
 * Carries a text field's displayed text, value, state, enabled flag, offset mapping, selection
 * manager, IME settings and focus target into a TextFieldNode. createNode copies all eight values
 * into a new node and points the manager's listener at it. updateNode copies them onto an existing
 * node, and reruns TextFieldHelper.update or rewires the listener only when the relevant inputs
 * change. equals and hashCode decide whether a new instance counts as a change.
 */
package unnamed;

public final class TextFieldModifier extends NodeElement2 {
    public final DisplayedText transformedText;
    public final TextFieldValueState value;
    public final BannerState state;
    public final boolean enabled;
    public final OffsetMapper offsetMapping;
    public final SelectionState manager;
    public final ImeSettings imeOptions;
    public final FocusTarget focusRequester;

    public TextFieldModifier(DisplayedText transformedText, TextFieldValueState value, BannerState state, boolean enabled, OffsetMapper offsetMapping, SelectionState manager, ImeSettings imeOptions, FocusTarget focusRequester) {
        this.transformedText = transformedText;
        this.value = value;
        this.state = state;
        this.enabled = enabled;
        this.offsetMapping = offsetMapping;
        this.manager = manager;
        this.imeOptions = imeOptions;
        this.focusRequester = focusRequester;
    }

    /**
     * state and manager are compared by identity; value, imeOptions and focusRequester through
     * DebugLog.equal; transformedText and offsetMapping through equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextFieldModifier)) {
            return false;
        }
        TextFieldModifier modifier = (TextFieldModifier) other;
        return this.transformedText.equals(modifier.transformedText) && DebugLog.equal(this.value, modifier.value) && this.state == modifier.state && this.enabled == modifier.enabled && this.offsetMapping.equals(modifier.offsetMapping) && this.manager == modifier.manager && DebugLog.equal(this.imeOptions, modifier.imeOptions) && DebugLog.equal(this.focusRequester, modifier.focusRequester);
    }

    @Override
    public final int hashCode() {
        // The constant false values are folded in at the positions of readOnly and isPassword,
        // which toString always prints as false.
        int result = this.transformedText.hashCode() * 31;
        result = (this.value.hashCode() + result) * 31;
        result = BitUtils.combine(BitUtils.combine(BitUtils.combine((this.state.hashCode() + result) * 31, false, 31), this.enabled, 31), false, 31);
        result = (this.offsetMapping.hashCode() + result) * 31;
        result = (this.manager.hashCode() + result) * 31;
        result = (this.imeOptions.hashCode() + result) * 31;
        return this.focusRequester.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "CoreTextFieldSemanticsModifier(transformedText=" + this.transformedText + ", value=" + this.value + ", state=" + this.state + ", readOnly=false, enabled=" + this.enabled + ", isPassword=false, offsetMapping=" + this.offsetMapping + ", manager=" + this.manager + ", imeOptions=" + this.imeOptions + ", focusRequester=" + this.focusRequester + ")";
    }

    @Override
    public final void updateNode(UiNode node) {
        TextFieldNode textFieldNode = (TextFieldNode) node;
        // The old enabled, imeOptions and manager values are saved before being overwritten,
        // because the checks below compare against them.
        boolean oldEnabled = textFieldNode.enabled;
        ImeSettings oldImeOptions = textFieldNode.imeOptions;
        SelectionState legacyTextFieldState = textFieldNode.manager;
        textFieldNode.transformedText = this.transformedText;
        TextFieldValueState value = this.value;
        textFieldNode.value = value;
        textFieldNode.state = this.state;
        boolean enabled = this.enabled;
        textFieldNode.enabled = enabled;
        textFieldNode.offsetMapping = this.offsetMapping;
        SelectionState legacyTextFieldState2 = this.manager;
        textFieldNode.manager = legacyTextFieldState2;
        ImeSettings imeOptions2 = this.imeOptions;
        textFieldNode.imeOptions = imeOptions2;
        textFieldNode.focusRequester = this.focusRequester;
        // TextFieldHelper.update runs when enabled or imeOptions changed, and also whenever
        // RangeUtil.isEmpty(value.text) is false. As a result, non-empty text triggers the update
        // on every call.
        if (enabled != oldEnabled || enabled != oldEnabled || !DebugLog.equal(imeOptions2, oldImeOptions) || !RangeUtil.isEmpty(value.text)) {
            TextFieldHelper.update(textFieldNode);
        }
        // A new listener is installed only when a different manager instance arrives, so an
        // unchanged manager keeps its existing callback.
        if (legacyTextFieldState2 != legacyTextFieldState) {
            legacyTextFieldState2.listener = new NodeCallback(textFieldNode, (byte) 0);
        }
    }

    @Override
    public final UiNode createNode() {
        TextFieldNode textFieldNode = new TextFieldNode();
        textFieldNode.transformedText = this.transformedText;
        textFieldNode.value = this.value;
        textFieldNode.state = this.state;
        textFieldNode.enabled = this.enabled;
        textFieldNode.offsetMapping = this.offsetMapping;
        SelectionState legacyTextFieldState = this.manager;
        textFieldNode.manager = legacyTextFieldState;
        textFieldNode.imeOptions = this.imeOptions;
        textFieldNode.focusRequester = this.focusRequester;
        // The manager's listener is pointed at the new node, so manager events reach it from the
        // moment it is created.
        legacyTextFieldState.listener = new NodeCallback(textFieldNode, (byte) 4);
        return textFieldNode;
    }
}
