/*
 * Calls the owner's handle whenever the observed value changes; both kind values take the same
 * path.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer {
    public final int kind;
    public final OptionsPanel.ClickHandler owner;

    public BooleanObserver(OptionsPanel.ClickHandler clickHandler, int kind) {
        this.kind = kind;
        this.owner = clickHandler;
    }

    @Override
    public final void onChanged(Object object0) {
        EventHandler handler = this.owner;
        ((Boolean)object0).booleanValue();
        PropertyRef[] properties = OptionsPanel.ClickHandler.$$delegatedProperties;
        switch(this.kind) {
            case 0:
                handler.handle();
                return;
            default:
                handler.handle();
                return;
        }
    }
}
