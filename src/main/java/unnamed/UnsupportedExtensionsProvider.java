/*
 * An ExtensionsProvider that cannot create extensions. createExtension always throws, initialize
 * gives the factory an Extension built from EmptyDefaults.DEFAULT, and attachListener does
 * nothing.
 */
package unnamed;

import android.content.Context;

public class UnsupportedExtensionsProvider implements ExtensionsProvider {
    @Override
    public Extension createExtension(Context context) {
        // Thrown on every call, so an extension can only reach callers through initialize.
        throw new UnsupportedOperationException("Extensions version must be at least 9");
    }

    @Override
    public void initialize(Context context, ModeExecutor modeExecutor, ExecutorFactory executorFactory) {
        executorFactory.accept(new Extension(EmptyDefaults.DEFAULT));
    }

    @Override
    public void attachListener(ExecutorFactory executorFactory) {
    }
}
