/*
 * Registers one shared content observer on up to seven content URIs when attached and unregisters
 * it when detached. A flags bitmask given at construction decides which URIs are observed. The
 * instance also tracks whether its owner is resumed and whether an update is pending, and it
 * passes itself to the observer. On pause, a pending update is turned into one scheduleRefresh
 * call on the owning DebouncedRefreshViewModel.
 */
package unnamed;

import android.content.ContentResolver;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ContentObserverSync implements DefaultLifecycleObserver {
    public final boolean observeFontScale;
    public final boolean observeTimeZone;
    public final boolean observeTime;
    public final boolean observeAdbEnabled;
    public final boolean observeBrightness;
    public final boolean observeAutoRotate;
    public final boolean observeAirplaneMode;
    public final DebouncedRefreshViewModel owner;
    public final AppBase context;
    public final ContentChangeObserver observer;
    public boolean pendingUpdate;
    public boolean resumed;

    // A cleared bit in flags enables observing the corresponding setting.
    public ContentObserverSync(DebouncedRefreshViewModel owner, int flags) {
        // Each tested bit turns one observation off; e.g. flags = 6 sets bits 2 and 4, so
        // observeAirplaneMode and observeAutoRotate become false and the other five stay true,
        // while flags = 0 observes all seven URIs.
        boolean airplaneMode = (flags & 2) == 0;
        boolean autoRotate = (flags & 4) == 0;
        boolean brightness = (flags & 8) == 0;
        boolean adbEnabled = (flags & 16) == 0;
        boolean time = (flags & 32) == 0;
        boolean timeZone = (flags & 64) == 0;
        boolean fontScale = (flags & 128) == 0;
        this.owner = owner;
        this.observeAirplaneMode = airplaneMode;
        this.observeAutoRotate = autoRotate;
        this.observeBrightness = brightness;
        this.observeAdbEnabled = adbEnabled;
        this.observeTime = time;
        this.observeTimeZone = timeZone;
        this.context = ObjectUtils.createDefault();
        observeFontScale = fontScale;
        observer = new ContentChangeObserver(this, (byte) 3);
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        // Every URI is registered with notifyForDescendants false, so only changes reported for
        // that exact URI reach the observer, not changes to paths beneath it.
        ContentResolver r = context.getContentResolver();
        if (observeAirplaneMode) {
            r.registerContentObserver(UsageContract.USAGE_URI, false, observer);
        }
        if (observeAutoRotate) {
            r.registerContentObserver(CheckyContract.CONTENT_URI, false, observer);
        }
        if (observeBrightness) {
            r.registerContentObserver(ActivityHistoryProvider.ACT_URI, false, observer);
        }
        if (observeAdbEnabled) {
            r.registerContentObserver(HighUsageContract.CONTENT_URI, false, observer);
        }
        if (observeTime) {
            r.registerContentObserver(HighCategoryUsageContract.CONTENT_URI, false, observer);
        }
        if (observeTimeZone) {
            r.registerContentObserver(UninstallerContract.PACKAGE_URI, false, observer);
        }
        if (observeFontScale) {
            r.registerContentObserver(PlaceColumns.CONTENT_URI, false, observer);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // A single unregister call drops every registration of this observer, so one call covers
        // all URIs; the check skips it when no flag allowed a registration.
        if (observeAirplaneMode || observeAutoRotate || observeBrightness || observeAdbEnabled 
                || observeTime || observeTimeZone || observeFontScale) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        resumed = false;
        // The flag is cleared before scheduling, so one pending change leads to one refresh, and a
        // later pause with nothing pending schedules nothing.
        if (pendingUpdate) {
            pendingUpdate = false;
            owner.scheduleRefresh();
        }
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        // Only the resumed state is recorded here; any pending update is handled in onPause.
        resumed = true;
    }

}
