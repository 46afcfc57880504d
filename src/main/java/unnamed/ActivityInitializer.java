/*
 * Builds, on each invoke(), one activity-scoped object chosen by kind: kind 0 reports the activity
 * fully drawn, 1 a FullyDrawnReporter, 2 a navigation input registered with the activity's
 * navigation event dispatcher, 3 a saved-state ViewModel factory, and any other value an
 * OnBackPressedDispatcher.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.FullyDrawnReporter;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.navigationevent.DirectNavigationEventInput;

public final class ActivityInitializer implements FactoryProvider {
    public final ComponentActivity activity;
    public final int kind;

    public ActivityInitializer(ComponentActivity activity, int index) {
        this.kind = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int flag = ComponentActivity.灚;
                this.activity.reportFullyDrawn();
                return UnitResult.INSTANCE;
            }
            case 1: {
                int flag = ComponentActivity.灚;
                // The reporter's callback is a kind-0 initializer on the same activity, so running
                // it calls reportFullyDrawn.
                return new FullyDrawnReporter(new ActivityInitializer(this.activity, 0));
            }
            case 2: {
                int flag = ComponentActivity.灚;
                DirectNavigationEventInput input = new DirectNavigationEventInput();
                this.activity.getNavigationEventDispatcher().欞(input);
                return input;
            }
            case 3: {
                int flag = ComponentActivity.灚;
                Application application = this.activity.getApplication();
                // Extras stay null when the activity has no intent, so the factory then gets no
                // default arguments.
                Bundle extras = null;
                if (this.activity.getIntent() != null) {
                    extras = this.activity.getIntent().getExtras();
                }
                return new SavedStateViewModelFactory(application, this.activity, extras);
            }
            default: {
                int flag = ComponentActivity.灚;
                OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(new ActivityTask(this.activity, 1));
                // Below API 33 the dispatcher is returned with nothing attached to the lifecycle.
                // Off the main thread, a task holding the activity and dispatcher is posted to the
                // main looper instead of adding the observer from this thread.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!DateSizeUtils.objectsEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new DelayedRunnable(4, this.activity, dispatcher));
                    } else {
                        this.activity.getLifecycle().欞(new DispatcherObserver(0, dispatcher, this.activity));
                    }
                }
                return dispatcher;
            }
        }
    }
}
