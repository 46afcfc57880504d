/*
 * Lifecycle observer of the setup wizard (AppSetupWnd): each time the window resumes (back from
 * a settings screen or a permission prompt) the StepDetailHandler re-checks the requirements.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class SetupLifecycleObserver implements DefaultLifecycleObserver {
    public final StepDetailHandler viewModel;
    public final Context appContext;

    public SetupLifecycleObserver(StepDetailHandler viewModel, Context appContext) {
        this.viewModel = viewModel;
        this.appContext = appContext;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        viewModel.refresh(appContext);
    }
}
