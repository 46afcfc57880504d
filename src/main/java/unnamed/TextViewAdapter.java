/*
 * A kind-2 WebMessageBridge bound to an AppCompatTextView. Index and page changes are passed, with
 * their int value, to static AppCompatTextView helpers.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewAdapter extends WebMessageBridge {
	public final AppCompatTextView textView;

	public TextViewAdapter(AppCompatTextView text) {
		super(text, (byte)2);
		textView = text;
	}

	@Override
	public final void onIndexChanged(int text) {
		AppCompatTextView.鷯(this.textView, text);
	}

	@Override
	public final void onPageSelected(int text) {
		AppCompatTextView.鑏(this.textView, text);
	}
}
