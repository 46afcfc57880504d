/*
 * Gives an activity a new LinearLayout as its content view, then lets a subclass fill it through
 * fillLayout.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

public abstract class ActivityLayoutBuilder implements ActivityAdLifecycle {
	public abstract void fillLayout(ComponentActivity activity, LinearLayout layout);

	@Override
	public final void bindActivity(ComponentActivity activity) {
		// The layout is set as content before fillLayout runs, so children are added to an
		// attached view.
		final LinearLayout layout = new LinearLayout(activity);
		activity.setContentView(layout);
		fillLayout(activity, layout);
	}
}
