/*
 * Builds ChartFrg's UsageLogViewModel. The context is the fragment's host; the model itself loads
 * with the application context (Refresher).
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class UsageLogViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    public UsageLogViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (!modelClass.isAssignableFrom(UsageLogViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
        }
        return modelClass.cast(new UsageLogViewModel());
    }
}
