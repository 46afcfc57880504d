/*
 * Dialog fragment base that briefly blocks the AlertDialog's positive, negative and neutral
 * buttons. 饖 records which buttons were enabled, disables them and posts restoreTimer with a 3000
 * ms delay on the shared BooleanConstant.DEFAULT_FALSE handler. restoreButtons cancels that post
 * and re-enables only the recorded buttons, and 鷯 cancels it too.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialogFragment extends BaseDialogFrg {
    /**
     * Enabled state of each button just before 饖 disabled it; restoreButtons turns a button back
     * on only when its flag is set, so buttons the dialog had disabled itself stay off.
     */
    public boolean wasViewEnabled;
    public boolean wasView1Enabled;
    public boolean wasView2Enabled;
    public final DeferredAction restoreTimer = new DeferredAction(3, this);
    
    public final void restoreButtons() {
        // Removing the pending post first keeps restoreTimer from firing again after an early
        // restore.
        BooleanConstant.DEFAULT_FALSE.removeCallbacks(this.restoreTimer);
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
        
    }
    
    @Override
    public final void 鷯() {
        // Dropping the post before the super call means restoreTimer no longer runs after 鷯.
        BooleanConstant.DEFAULT_FALSE.removeCallbacks(this.restoreTimer);
        super.鷯();
    }


    @Override
    public final void 饖() {
        super.饖();
        // Only AlertDialog instances get the delay; other dialogs are left untouched.
        if (mDialog instanceof AlertDialog) {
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
            
            BooleanConstant.DEFAULT_FALSE.postDelayed(this.restoreTimer, 3000L);

        }
    }
}
