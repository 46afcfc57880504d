/*
 * A toggle item whose on/off state lives in enabled. The constructor gives the base class a
 * ToggleAction built from the same listener and initial flag, and keeps a ToggleHandler bound to
 * this instance. populate copies the current state onto a ChipBuilder: the on/off state, a fixed
 * type, an optional autofill value and a click listener bound to that builder.
 */
package unnamed;

public final class ToggleOption extends BaseToggle {
    public boolean enabled;
    public ToggleListener toggleListener;
    public final ToggleHandler handler;

    public ToggleOption(boolean refreshTopOnToggle, SourceConfig sourceConfig, boolean hasAction, boolean useDivider, ChipLifecycle lifecycle, ToggleListener toggleListener) {
        super(sourceConfig, null, hasAction, useDivider, null, lifecycle, new ToggleAction(toggleListener, refreshTopOnToggle, (byte) 3));
        // The same first argument seeds both the shown state and the ToggleAction passed to super.
        this.enabled = refreshTopOnToggle;
        this.toggleListener = toggleListener;
        this.handler = new ToggleHandler(this, (byte) 20);
    }

    @Override
    public final void populate(ChipBuilder chipBuilder) {
        ActionHelper.setState(chipBuilder, this.enabled ? ToggleState3.On : ToggleState3.Off);
        ActionHelper.setType(chipBuilder, ActivityWindowHelper.typeTwo);
        AutofillValueWrapper autofillValueWrapperCreateToggleAutofillValue = PermissionChecker.createToggleAutofillValue(this.enabled);
        // An autofill value is set only when createToggleAutofillValue returns non-null; otherwise
        // the builder keeps whatever value it already had.
        if (autofillValueWrapperCreateToggleAutofillValue != null) {
            ActionHelper.setValue(chipBuilder, autofillValueWrapperCreateToggleAutofillValue);
        }
        ActionHelper.setListener(chipBuilder, new ClickListener(chipBuilder, (byte) 1));
    }
}
