package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;

public final class PinCheckFragment extends PinEntryFragment {
  public static final int UNSET = 0;

  @Override
  public final void checkPin() {
    String pinStr = pinEdit.getText() != null ? pinEdit.getText().toString() : "";
    Activity activity = getActivity();
    AppLock appLock = AppLockHolder.INSTANCE;
    String pinKey = SetupPinWnd.PIN_KEY;
    PrefsFile prefs = PrefsStore.open(activity, "over_use_pin");
    boolean matched = false;
    if (prefs != null) {
      String salt = prefs.getString("");
      if (salt != null) {
        String storedHash = prefs.getString("");
        if (storedHash != null) {
          // Compare the salted hash of the entered PIN with the stored one.
          String hash = HashUtil.hash(new StringBuilder(salt).append(pinStr).append("Context").toString());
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
    messageView.setText(2131887045);
    pinEdit.selectAll();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    titleView.setText(2131887042);
    confirmButton.setText(2131886244);
    updateState();
    return view;
  }

  @Override
  public final void updateState() {
    messageView.setText(2131887034);

    Editable editable = pinEdit.getText();
    String text = editable != null ? editable.toString() : null;
    clearButton.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    confirmButton.setEnabled(!(text == null || text.length() == 0));
  }
}
