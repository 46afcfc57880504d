/*
 * View model for a list of places. It loads place rows through a cursor-backed live data, tracks
 * the selected index and place, and runs a background job to fill in a missing address. The query
 * covers the configured usage window plus the newest valid row. Event bus refreshes reload the
 * cursor, and stopping cancels the job and closes the loader.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import kotlin.LazyKt;

import kotlin.Lazy;

import android.database.Cursor;
import android.net.Uri;

import com.lorsaza.gphone.uninstaller.loc.Place;
import androidx.lifecycle.MutableLiveData;

public final class PlaceListViewModel extends EventBusBinding {
    public final MutableLiveData selectedIndex;
    public final MutableLiveData selectedPlace;
    public final CursorLiveData placeLoader;
    public final Lazy stateFlow;
    public kotlinx.coroutines.Job job;
    public Pair3 cachedFix;

    public PlaceListViewModel() {
        super(EventBus2.instance);
        AppBase app = CoroutineUtils.getApp();
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        int days = AppUsageSettings.getAppUsageDuration();
        // now is read once, so both query bounds are computed from the same instant.
        long now = System.currentTimeMillis();
        // The window starts days - 1 whole days back, so today counts as the first day. For
        // example, with 7 days, from is now minus 6 × 86,400,000 ms.
        String from = String.valueOf(now - (long)(days - 1) * 86400000L);
        String to = String.valueOf(now + 31622400000L);
        Uri uri = PlaceColumns.CONTENT_URI;
        String[] columns = PlaceColumns.COLUMN_NAMES;
        // The second clause also returns the newest row with a non-negative radius, even when it
        // falls outside the window. So the result has at least one row whenever any such row
        // exists.
        this.placeLoader = new CursorLiveData(app, scope, uri, columns, "(time >= ? AND time < ? AND radius >= 0) OR (time = (SELECT MAX(time) from place WHERE radius >= 0))", new String[]{from, to});
        // -1 means nothing is selected.
        this.selectedIndex = new MutableLiveData(-1);
        this.selectedPlace = new MutableLiveData();
        FactoryProducer producer = new FactoryProducer((byte)14);
        this.stateFlow = LazyKt.lazy(producer);
        // Signing check: on a mismatch the startup flags are switched and construction stops here.
        if (PackageManagerHelper.isSignatureCheckEnabled()) {
            String hash = DeviceUtils.sha1Hex(PackageManagerHelper.getSignatureBytes(CoroutineUtils.getApp()));
            // The comparison uses String.hashCode of the hashed signature, and a null hash
            // compares as 0.
            if ((hash != null ? hash.hashCode() : 0) != 559284713) {
                synchronized (StartupFlags.class) {
                    StartupFlags flags = StartupFlags.instance;
                    flags.enabled.set(false);
                    flags.initialized.set(false);
                    flags.signatureMismatch.set(true);
                }
                // Every field has already been assigned before this early return.
                return;
            }
        }

    }

    public final void onEventMainThread(RefreshEvent event) {
        this.placeLoader.refresh(true);
    }

    public final void selectPlace(Place place, boolean skipLookup) {
        // When skipLookup is true, any running job is kept, no new job starts, and only the
        // selected place changes.
        if (!skipLookup) {
            kotlinx.coroutines.Job task = this.job;
            if (task != null && !task.isCompleted()) {
                task.cancel(null);
            }
        }

        this.selectedPlace.setValue(place);
        // A lookup starts only for a non-null place whose address is still null. The new job
        // replaces the cancelled one in job.
        if (!skipLookup && place != null && place.address == null) {
            this.job = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), AppDispatchers.io, 0, new BackgroundWorkCoroutine(place, this, null, (byte)21), 2);
        }

    }

    @Override
    protected final void onCleared() {
        super.onCleared();
        kotlinx.coroutines.Job task = this.job;
        // The job is cancelled only if it is still running. The loader is closed after that.
        if (task != null && !task.isCompleted()) {
            task.cancel(null);
        }

        this.placeLoader.close();
    }

    public final Place getPlaceAt(Integer position) {
        CursorLiveData loader = this.placeLoader;
        // Both reads fetch the same live data value, and the count comes from the second read. A
        // negative position, an out-of-range position or a null cursor all give null. A null
        // Integer position throws when it is unboxed.
        Cursor cursor = loader.getValue();
        Cursor countCursor = loader.getValue();
        int count;
        if (countCursor != null) {
            count = countCursor.getCount();
        } else {
            count = 0;
        }

        Cursor current;
        if (0 <= position && position < count) {
            current = cursor;
            if (cursor != null) {
                // This moves the shared cursor, so any other reader of the cursor sees the new
                // position.
                cursor.moveToPosition(position);
                current = cursor;
            }
        } else {
            current = null;
        }

        if (current != null) {
            Place place = PlaceUtils.readPlace(current);
            double latitude = place.latitude;
            double longitude = place.longitude;
            // A negative accuracy at 500/500 marks a placeholder entry.
            if (!(place.accuracy < 0) || latitude != 500.0D || longitude != 500.0D) {
                return place;
            }
        }

        return null;
    }

    public final Pair3 getCurrentFix(boolean refreshTime) {
        Pair3 fix = this.cachedFix;
        if (fix != null) {
            // Long.MAX_VALUE in second is replaced by the current time only when refreshTime is
            // set. The replacement is a new pair, and cachedFix itself is left unchanged.
            if (((Number)fix.second).longValue() == Long.MAX_VALUE && refreshTime) {
                fix = new Pair3(fix.first, System.currentTimeMillis());
            }

            return fix;
        } else {
            return null;
        }
    }
}
