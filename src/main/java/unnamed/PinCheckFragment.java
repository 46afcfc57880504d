/*
 * Checks an entered PIN against a salted hash held in the "over_use_pin" storage, using the views
 * set up by PinSetupFragment. On a match, the host activity gets RESULT_OK and finishes. A missing
 * storage, salt or hash, or a mismatch, shows an error hint and selects the typed text for
 * retyping. onPinCancelled also sets the starting state: the prompt hint, and clear and next
 * buttons that follow whether any text is entered.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;

public final class PinCheckFragment extends PinSetupFragment {
  public static final int UNSET = 0;

  @Override
  public final void onPinEntered() {
    // A null text counts as an empty PIN and still goes through the hash comparison.
    String pinStr = pinEntry.getText() != null ? pinEntry.getText().toString() : "";
    Activity activity = getActivity();
    BubblePrefs prefs = PrefsContentProvider.getStorage(activity, "over_use_pin");
    boolean matched = false;
    if (prefs != null) {
      String salt = prefs.getString("s");
      if (salt != null) {
        String storedHash = prefs.getString("p");
        if (storedHash != null) {
          // Compare the salted hash of the entered PIN with the stored one.
          String hash = AppUsageSettings.md5Hex(new StringBuilder(salt).append(pinStr).append("Context").toString());
          if (hash != null) {
            matched = hash.equals(storedHash);
          }
        }
      }
    }
    if (matched) {
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
      return;
    }
    hintView.setText(2131887045);
    pinEntry.selectAll();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    titleView.setText(2131887042);
    nextButton.setText(2131886244);
    // Called here so the hint and button states are in place before the user types anything.
    onPinCancelled();
    return view;
  }

  @Override
  public final void onPinCancelled() {
    hintView.setText(2131887034);

    Editable editable = pinEntry.getText();
    String text = editable != null ? editable.toString() : null;
    // Clear is shown and next is enabled only for non-empty text; an empty or null field hides
    // clear and disables next.
    clearButton.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    nextButton.setEnabled(!(text == null || text.length() == 0));
  }
}
