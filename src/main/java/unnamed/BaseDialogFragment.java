/*
 * Dialog fragment base that briefly blocks the AlertDialog's positive, negative and neutral
 * buttons. onStart records which buttons were enabled, disables them and posts restoreTimer with a
 * 3000 ms delay on the shared AppGlobals.scheduler. restoreButtons cancels that
 * post, re-enables only the recorded buttons and clears the record; onStop runs it too, so a
 * dialog stopped within the delay is started again with its buttons recorded as enabled.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialogFragment extends BaseDialogFrg {
    /**
     * Enabled state of each button just before onStart disabled it; restoreButtons turns a button back
     * on only when its flag is set, so buttons the dialog had disabled itself stay off.
     */
    public boolean wasViewEnabled;
    public boolean wasView1Enabled;
    public boolean wasView2Enabled;
    public final Runnable restoreTimer = this::restoreButtons;
    /**
     * Set when the fragment is re-created from saved state: its views then bring back their own
     * state, so loadSettings must not overwrite it from the preferences.
     */
    public boolean restored;
    /** loadSettings runs once per instance, on the first onStart (the dialog's views exist then). */
    private boolean settingsLoaded;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.restored = savedInstanceState != null;
    }

    /** Hook: fill the shown dialog's views (subclasses read their settings here). */
    public void loadSettings() {
    }
    
    public final void restoreButtons() {
        // Removing the pending post first keeps restoreTimer from firing again after an early
        // restore.
        AppGlobals.scheduler.removeCallbacks(this.restoreTimer);
        View button = positiveButton;
        if (button != null && this.wasViewEnabled) {
            button.setEnabled(true);
        }
        
        button = negativeButton;
        if (button != null && this.wasView1Enabled) {
            button.setEnabled(true);
        }
        
        button = neutralButton;
        if (button != null && this.wasView2Enabled) {
            button.setEnabled(true);
        }
        this.wasViewEnabled = this.wasView1Enabled = this.wasView2Enabled = false;
        
    }
    
    @Override
    public void onStop() {
        // Restoring before the super call drops the post, so restoreTimer no longer runs after
        // onStop, and turns back on any buttons still held disabled.
        restoreButtons();
        super.onStop();
    }


    @Override
    public void onStart() {
        super.onStart();
        if (!this.settingsLoaded) {
            this.settingsLoaded = true;
            loadSettings();
        }
        // Only AlertDialog instances get the delay; other dialogs are left untouched.
        if (getDialog() instanceof AlertDialog) {
            // Disable the enabled dialog buttons for a short while; restoreTimer turns them back on.
            View button = positiveButton;
            // The assignment stores the state even when it is false, so a flag left true by an
            // earlier call cannot re-enable a button that is now disabled.
            if (button != null && (this.wasViewEnabled = button.isEnabled())) {
                positiveButton.setEnabled(false);
            }

            button = negativeButton;
            if (button != null && (this.wasView1Enabled = button.isEnabled())) {
                negativeButton.setEnabled(false);
            }
            
            button = neutralButton;
            if (button != null && (this.wasView2Enabled = button.isEnabled())) {
                neutralButton.setEnabled(false);
            }
            
            AppGlobals.scheduler.postDelayed(this.restoreTimer, 3000L);

        }
    }

    /** Shows a dialog fragment under a tag unless the window can no longer take it (AppUtils.showDialogSafely). */
    public static final class DialogShower {
        private DialogShower() {
        }

        public static boolean show(androidx.fragment.app.FragmentActivity activity, androidx.fragment.app.DialogFragment dialog,
                androidx.fragment.app.FragmentManager manager, String tag) {
            return AppUtils.showDialogSafely(activity, dialog, manager, tag);
        }
    }
}
