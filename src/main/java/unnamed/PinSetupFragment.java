/*
 * Base fragment for a PIN entry screen. It inflates the layout, looks up the title, entry, hint
 * and two buttons, and wires a text watcher and editor-action listener to the entry. It then
 * focuses the entry, calling న() on a WindowInsetsControllerCompat for the activity window, at
 * once if the entry is attached or later through an attach listener. Both buttons share
 * ClickDispatcher with codes 0 and 1. Subclasses supply onPinEntered and onPinCancelled.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;

public abstract class PinSetupFragment extends MenuFragmentBase {
    public Button clearButton;
    public EditText pinEntry;
    public TextView hintView;
    public Button nextButton;
    public TextView titleView;

    public abstract void onPinEntered();

    public abstract void onPinCancelled();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.setup_pin_frg, viewGroup, false);
        this.titleView = (TextView) ViewFinder2.find(view, R.id.title);
        this.pinEntry = (EditText) ViewFinder2.find(view, R.id.entry);
        this.hintView = (TextView) ViewFinder2.find(view, R.id.hint);
        this.clearButton = (Button) ViewFinder2.find(view, R.id.clear);
        this.nextButton = (Button) ViewFinder2.find(view, R.id.next);
        EditText editText = this.pinEntry;
        if (editText == null) {
            editText = null;
        }
        // The watcher gets 4 and this fragment; the editor listener gets this fragment.
        editText.addTextChangedListener(new PinTextWatcher(4, this));
        editText.setOnEditorActionListener(new PinEditorActionListener(this));
        FragmentActivity activity = requireActivity();
        // A detached entry defers focusing to a listener that receives the entry twice, the
        // activity and mode 2.
        if (editText.isAttachedToWindow()) {
            // న() is called only when requestFocus succeeds.
            if (editText.requestFocus()) {
                new WindowInsetsControllerCompat(activity.getWindow(), editText).న();
            }
        } else {
            editText.addOnAttachStateChangeListener(new FocusRequestOnAttachListener(editText, editText, activity, 2));
        }
        Button button = this.clearButton;
        if (button == null) {
            button = null;
        }
        button.setOnClickListener(new ClickDispatcher(this, 0));
        button = this.nextButton;
        if (button == null) {
            button = null;
        }
        button.setOnClickListener(new ClickDispatcher(this, 1));
        return view;
    }
}
