/*
 * Adds to BaseAlertFragment one hook, setupViews, run once per instance on the first onStart (after
 * the AlertDialog and its buttons exist), where subclasses bind and fill the dialog's views.
 */
package unnamed;

public abstract class BaseDialogFrg extends BaseAlertFragment {
    private boolean viewsSetUp;

    public void setupViews() {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!viewsSetUp) {
            viewsSetUp = true;
            setupViews();
        }
    }
}
