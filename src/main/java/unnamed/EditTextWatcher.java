/*
 * Forwards text edit events to the presenter's watcher callback: beforeTextChanged triggers
 * onTextBeforeChange and afterTextChanged triggers onTextAfterChange, and the edit arguments are
 * ignored.
 */
package unnamed;

import android.text.Editable;

public final class EditTextWatcher extends TextWatcherBase {
    public final EditPresenter presenter;

    public EditTextWatcher(EditPresenter editPresenter) {
        this.presenter = editPresenter;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.presenter.getWatcherCallback().onTextAfterChange();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.presenter.getWatcherCallback().onTextBeforeChange();
    }
}
