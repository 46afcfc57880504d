/*
 * Base fragment for a PIN entry screen. It inflates the layout, looks up the title, entry, hint
 * and two buttons, and wires a text watcher and editor-action listener to the entry. It then
 * focuses the entry and shows the keyboard, at once if the entry is attached or later through an
 * attach listener. Clear empties the entry, next submits it. Subclasses supply onPinEntered and
 * onPinCancelled (the refresh after each change).
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;

public abstract class PinSetupFragment extends Fragment {
    public Button clearButton;
    public EditText pinEntry;
    public TextView hintView;
    public Button nextButton;
    public TextView titleView;

    /**
     * The next/confirm button or the keyboard's done action.
     */
    public abstract void onPinEntered();

    /**
     * Refreshes the texts and buttons for the current entry; runs after every change of the entry.
     */
    public abstract void onPinCancelled();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.setup_pin_frg, viewGroup, false);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.pinEntry = (EditText) view.findViewById(R.id.entry);
        this.hintView = (TextView) view.findViewById(R.id.hint);
        this.clearButton = (Button) view.findViewById(R.id.clear);
        this.nextButton = (Button) view.findViewById(R.id.next);
        EditText editText = this.pinEntry;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPinCancelled();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                if (nextButton.isEnabled()) {
                    onPinEntered();
                }
                return true;
            }
            return false;
        });
        FragmentActivity activity = requireActivity();
        // The keyboard is shown once the entry has focus; a detached entry asks when attached.
        if (editText.isAttachedToWindow()) {
            if (editText.requestFocus()) {
                new WindowInsetsControllerCompat(activity.getWindow(), editText).show(WindowInsetsCompat.Type.ime());
            }
        } else {
            editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (v.requestFocus()) {
                        new WindowInsetsControllerCompat(activity.getWindow(), v).show(WindowInsetsCompat.Type.ime());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        clearButton.setOnClickListener(v -> pinEntry.setText(null));
        nextButton.setOnClickListener(v -> onPinEntered());
        return view;
    }
}
