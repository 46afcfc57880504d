/*
 * Contract for rows built in two steps: createView inflates a view under a parent, bindView fills
 * in an existing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LazyViewFactory {
	void bindView(View view);

	View createView(LayoutInflater inflater, ViewGroup parent);
}
