/*
 * Verifies the typed PIN by hashing it with a stored salt and comparing the result to a stored
 * hash. A match finishes the activity with RESULT_OK, and a mismatch shows an error. The layout is
 * reused from PinSetupFragment with entry texts.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

public final class PinVerifyFragment extends PinSetupFragment {
	public static final int REQUEST_PIN = 0x0000;

	@Override
	public final void onPinEntered() {
		final Editable text = pinEntry.getText();
		String pin = text != null ? text.toString() : null;
		// A missing text is treated as an empty PIN, which is still hashed and compared.
		if (pin == null) {
			pin = "";
		}
		boolean pass = false;

		Activity activity = 鱌();
		// Single-pass block: a missing snapshot, salt s or hash p breaks out with pass still
		// false.
		do {
			PreferenceSnapshot local = MultiProcessPreferencesManager.getSnapshot(activity, "over_use_pin");
			if (local == null) {
				break;
			}

			final String s = local.getString("s");
			if (s == null) {
				break;
			}

			final String p = local.getString("p");
			if (p == null) {
				break;
			}

			// The hashed input is the salt, then the PIN, then the literal "Context". For example,
			// salt "ab" and PIN "1234" hash "ab1234Context".
			final String hash = DeviceUtils.md5String(s + pin + "Context");
			pass = hash != null && hash.equals(p);
		} while (false);

		if (pass) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			titleView.setText(R.string.pin_invalid);
			// Selecting the text lets the next keystrokes replace the wrong PIN.
			pinEntry.selectAll();
		}
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
		final Bundle savedInstanceState) {
		final View root = super.onCreateView(inflater, container, savedInstanceState);
		hintView.setText(R.string.pin_enter);
		nextButton.setText(R.string.bl_continue);
		onPinCancelled();
		return root;
	}

	@Override
	public final void onPinCancelled() {
		titleView.setText(R.string.pin);
		final Editable text = pinEntry.getText();
		String s = text != null ? text.toString() : null;
		clearButton.setVisibility((s != null && s.length() > 0) ?
			View.VISIBLE : View.GONE);
		nextButton.setEnabled(s != null && s.length() > 0);
	}
}
