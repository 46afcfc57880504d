/*
 * One lifecycle observer type serves four unrelated reactions, selected by mode, with receiver and
 * payload cast to the types that mode expects. Mode 0 forwards every event to StateSaver.dispatch,
 * mode 1 refreshes a value on resume, and mode 2 disposes a resource on destroy. Any other mode
 * sends a backup notification on pause. Objects of the wrong types for a mode fail with
 * ClassCastException only when an event arrives.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDispatcher implements LifecycleEventObserver {
    public final byte mode;
    public final Object receiver;
    public final Object payload;

    public LifecycleDispatcher(Object receiver, Object payload, byte mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        byte b = this.mode;
        Object payload = this.payload;
        Object receiver = this.receiver;
        switch (b) {
            case 0:
                if (event == Lifecycle.Event.ON_CREATE && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) ((androidx.activity.OnBackPressedDispatcher) receiver).setOnBackInvokedDispatcher(((android.app.Activity) payload).getOnBackInvokedDispatcher()); // ComponentActivity.addObserverForBackInvoker
                return;
            case 1:
                Context context = (Context) receiver;
                androidx.compose.runtime.MutableState coroutineAction = (androidx.compose.runtime.MutableState) payload; // the remembered state the effect refreshes
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Evaluated again on every ON_RESUME, so the stored value reflects whether a
                    // fixed package has a launch intent as of the most recent resume.
                    coroutineAction.setValue(PackageHelper.hasLaunchIntent(context.getPackageManager(), "com.google.android.aicore"));
                    return;
                }
                return;
            case 2:
                Disposer disposer = (Disposer) receiver;
                DisposableItem resource = (DisposableItem) payload;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposer.dispose(resource);
                    return;
                }
                return;
            default:
                AtomicBoolean pendingChange = (AtomicBoolean) receiver;
                Context context2 = (Context) payload;
                // compareAndSet clears the flag atomically, so one pending change produces exactly
                // one notifyDataChanged call however many pauses follow; nothing is sent while the
                // flag is false.
                if (event == Lifecycle.Event.ON_PAUSE && pendingChange.compareAndSet(true, false)) {
                    MyBackupAgent.notifyDataChanged(context2);
                    return;
                }
                return;
        }
    }
}
