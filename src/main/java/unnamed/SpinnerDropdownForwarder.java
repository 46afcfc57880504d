/*
 * Lets a drop-down forwarder open the spinner's popup: showPopup shows it through the 鰳 field only
 * when the internal popup is not already showing, passing the current text direction and
 * alignment, and always reports true.
 */
package unnamed;

public final class SpinnerDropdownForwarder extends SpinnerPopupBase {
    public final androidx.appcompat.widget.bdu spinner;
    public final DropdownPopup popup;

    @Override
    public boolean showPopup() {
        androidx.appcompat.widget.bdu target = spinner;
        if (!target.getInternalPopup().isShowing()) {
            target.鰳.show(target.getTextDirection(), target.getTextAlignment());
        }
        return true;
    }

    @Override
    public Dismissible getPopup() {
        return popup;
    }

    public SpinnerDropdownForwarder(androidx.appcompat.widget.bdu spinner, androidx.appcompat.widget.bdu spinner2, DropdownPopup popup) {
        super(spinner2);
        this.spinner = spinner;
        this.popup = popup;
    }
}
