/*
 * Wraps an AppCompatTextView so that the TextViewAdapter callback onOffsetChanged reaches
 * AppCompatTextView.騺 with its int and float unchanged.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

// Adapter that forwards size changes to an AppCompatTextView
public final class TextSizeViewHolder extends TextViewAdapter {

	// The wrapped text view
	public final AppCompatTextView textView2;

	public TextSizeViewHolder(AppCompatTextView textView2) {
		super(textView2);
		this.textView2 = textView2;
	}

	// Passes the unit and value on to the text view
	@Override
	public final void onOffsetChanged(int offset, float newOffset) {
		AppCompatTextView.騺(this.textView2, offset, newOffset);
	}
}
