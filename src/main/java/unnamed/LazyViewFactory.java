/*
 * Contract for content built in two steps: createView inflates a view under a parent,
 * onLazyViewCreated fills in the container it was added to.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LazyViewFactory {
	void onLazyViewCreated(View view);

	View createView(LayoutInflater inflater, ViewGroup parent);
}
