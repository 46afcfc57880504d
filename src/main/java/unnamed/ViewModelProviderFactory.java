/*
 * Abstract loader factory whose static helper returns the owner's LoaderManager (kept in its
 * view-model store); the owner must also be a ViewModelStoreOwner or the cast fails.
 */
package unnamed;

import android.os.Bundle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public abstract class ViewModelProviderFactory {
    public abstract Loader createLoader(int id, Bundle args, SingleLoaderCallbacks callbacks);

    public static LoaderManager createViewModelProvider(LifecycleOwner owner) {
        return LoaderManager.getInstance((LifecycleOwner & ViewModelStoreOwner) owner);
    }
}
