/*
 * Runs a two-step PIN setup. The first entry is stored in firstPin and the second must match it. A
 * match finishes the host activity with RESULT_OK and the PIN under SetupPinWnd.KEY_SUFFIX_P. step
 * selects the phase, and it survives recreation together with firstPin through onSaveInstanceState
 * and onCreateView. onPinCancelled serves as the screen refresh, setting the title, button label,
 * clear button, next button and hint from the current step and text.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;

public final class SetupPinFragment extends PinSetupFragment
{
    /**
     * Bundle key for step only; firstPin is saved under SetupPinWnd.KEY_SUFFIX_P, the same key used for
     * the result extra.
     */
    public static final String KEY_STEP = SetupPinFragment.class.getName().concat(".s");
    public static final String TAG = SetupPinFragment.class.getSimpleName();
    public int step;
    public String firstPin;

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putInt(KEY_STEP, step);
        bundle.putString(SetupPinWnd.KEY_SUFFIX_P, firstPin);
    }

    @Override
    public final void onPinEntered() {
        if (step == 0) {
            // First entry: remember it and ask for it again.
            CharSequence text = pinEntry.getText();
            // Entries shorter than 4 characters are ignored with no feedback, so "123" leaves step
            // at 0.
            String pin = (text != null && text.length() >= 4) ? text.toString() : null;
            if (pin != null) {
                firstPin = pin;
                // step advances before the text is cleared and the screen refreshed, so the
                // refresh shows the re-enter title and the confirm label.
                step++;
                pinEntry.setText(null);
                onPinCancelled();
            }
        } else if (step == 1) {
            // Second entry must match the first one.
            CharSequence text = pinEntry.getText();
            String pin = (text != null && text.length() >= 4) ? text.toString() : null;
            if (pin != null) {
                // On a mismatch, step stays 1 and firstPin is kept, so only the confirmation has
                // to be retyped.
                if (pin.equals(firstPin)) {
                    Activity activity = requireActivity();
                    Intent resIntent = new Intent();
                    resIntent.putExtra(SetupPinWnd.KEY_SUFFIX_P, pin);
                    activity.setResult(Activity.RESULT_OK, resIntent);
                    activity.finish();
                } else {
                    titleView.setText(R.string.pin_dont_match);
                    pinEntry.selectAll();
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Restoring happens before super.onCreateView, so the refresh at the end already sees the
        // saved step. Without saved state, step restarts at 0.
        step = 0;
        if (null != savedInstanceState) {
            this.step = savedInstanceState.getInt(KEY_STEP, 0);
            this.firstPin = savedInstanceState.getString(SetupPinWnd.KEY_SUFFIX_P);
        }
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        hintView.setText(R.string.pin_4_digits);
        onPinCancelled();
        return onCreateView;
    }

    @Override
    public final void onPinCancelled() {
        titleView.setText((step == 0) ? R.string.pin_setup : R.string.pin_reenter);
        nextButton.setText((step == 0) ? R.string.pin_next : R.string.pin_confirm);
        Editable text = pinEntry.getText();
        String pin = (text != null) ? text.toString() : null;
        // At step 0, "12" shows the clear button, disables next and shows the hint, while "1234"
        // enables next and hides the hint. At step 1 the hint is always hidden.
        clearButton.setVisibility((pin != null && pin.length() != 0) ? View.VISIBLE : View.GONE);
        boolean complete = (pin != null ? pin.length() : 0) >= 4;
        nextButton.setEnabled(complete);
        hintView.setVisibility((complete || step != 0) ? View.GONE : View.VISIBLE);
    }
}
