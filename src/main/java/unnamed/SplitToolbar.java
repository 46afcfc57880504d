/*
 * The bottom toolbar of a window with a split action bar (narrow screens): a plain appcompat
 * Toolbar that the window fills with the actions that do not fit at the top.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class SplitToolbar extends Toolbar {
	public SplitToolbar(Context context) {
		super(context);
	}

	public SplitToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SplitToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
