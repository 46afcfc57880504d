/*
 * Contract for a module that creates its instance from a Context and reports a list of
 * dependencies.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ModuleProvider {
	Object createInstance(Context context);

	List getDependencies();

}
