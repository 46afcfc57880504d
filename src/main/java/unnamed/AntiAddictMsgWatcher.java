/*
 * Marks the EditAntiAddictMsgWnd view model's saveEnabled LiveData as TRUE once the edited text stops
 * matching the text it started with.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

public final class AntiAddictMsgWatcher implements TextWatcher {
    public final EditAntiAddictMsgWnd wnd;
    public final String originalText;

    public AntiAddictMsgWatcher(EditAntiAddictMsgWnd wnd, String originalText) {
        this.wnd = wnd;
        this.originalText = originalText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        final ViewModelLazy lazy = wnd.viewModel;
        final boolean isUnsaved = (Boolean) ((EditAntiAddictMsgWnd.EditAntiAddictMsgViewModel) lazy.getValue()).saveEnabled.getValue();
        // The flag only ever goes from false to TRUE here: it is set when the current text differs
        // from originalText and is never cleared, even if the user types the original text back.
        if (!isUnsaved && !DateSizeUtils.objectsEqual(originalText, String.valueOf(s))) {
            final MutableLiveData data = ((EditAntiAddictMsgWnd.EditAntiAddictMsgViewModel) lazy.getValue()).saveEnabled;
            // Checked again before posting so an already-TRUE value is not set a second time.
            if (!(Boolean) data.getValue()) {
                data.setValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
