/*
 * Re-checks EditModeNameDlgFrg's name after every edit (error text and OK button).
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.EditModeNameDlgFrg;

public final class ReloadTextWatcher implements TextWatcher {
    public final EditModeNameDlgFrg dialog;

    public ReloadTextWatcher(EditModeNameDlgFrg dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.validate();
    }
}
