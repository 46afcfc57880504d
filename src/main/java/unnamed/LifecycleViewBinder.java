/*
 * A view of a fragment or dialog fragment looked up by id on first read (a ViewProperty):
 * EditModeNameDlgFrg's text field and its layout are bound this way (DebugUtils.bindView).
 */
package unnamed;

public class LifecycleViewBinder extends ViewProperty {

    public LifecycleViewBinder(int id) {
        super(id);
    }
}
