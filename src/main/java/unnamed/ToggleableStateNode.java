/*
 * Toggleable node that writes its semantics. It sets the toggle state, a fixed role, an autofill
 * value when the state is determinate, and a click action.
 */
package unnamed;

public final class ToggleableStateNode extends ToggleableNodeBase {

    /**
     * This is the current toggle state, read each time the semantics are applied.
     */
    public ToggleState3 state;

    public ToggleableStateNode(SourceConfig config, ComponentFactory component, boolean WY_CONTENT, boolean interruptionFilter, String ringFinishedEarly,
                               ActionCallback onActionTriggered, CloseBlock onCompletion) {
        super(config, component, WY_CONTENT, interruptionFilter, ringFinishedEarly, onActionTriggered, onCompletion);
    }

    @Override
    public final void applySemantics(SemanticsReceiver configuration) {
        SemanticsSetters.setToggleState(configuration, this.state);
        SemanticsSetters.setRole(configuration, ActivityWindowHelper.typeTwo);
        ToggleState3 toggleableState = this.state;
        // An Indeterminate state passes false here. When no autofill value comes back, the
        // property is not set.
        AutofillValueWrapper autofillValue = PermissionChecker.createToggleAutofillValue(toggleableState != ToggleState3.Indeterminate);

        if (autofillValue != null) {
            SemanticsSetters.setAutofillValue(configuration, autofillValue);
        }

        SemanticsSetters.setClickAction(configuration, new SemanticsClickAction(configuration, (byte) 2));
    }
}
