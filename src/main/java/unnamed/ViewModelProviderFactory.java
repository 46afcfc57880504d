/*
 * Abstract loader factory whose static helper builds a ScopedLoaderManager from an owner's
 * view-model store; the owner must also be a ViewModelBase or the cast fails.
 */
package unnamed;

import android.os.Bundle;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewModelProviderFactory {
    public abstract Loader createLoader(int id, Bundle args, LoaderCallback2 callbacks);

    public static ScopedLoaderManager createViewModelProvider(LifecycleOwner owner) {
        return new ScopedLoaderManager(owner, ((ViewModelBase) owner).getViewModelStore());
    }
}
