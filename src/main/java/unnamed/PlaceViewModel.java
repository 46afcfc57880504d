/*
 * Holds the place list and the chosen place for a screen. The constructor builds a CursorLiveData
 * query over a history window derived from PrefWnd.getAppUsageDuration and creates the selection,
 * place and lazy stream holders. getPlace reads one row from the loaded cursor. setPlace publishes
 * a place and may start a background detail fetch kept in loadJob. onCleared cancels that job and
 * closes the loader.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.lorsaza.gphone.uninstaller.loc.Place;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.Random;

public final class PlaceViewModel extends BaseViewModel {
    public final CursorLiveData placesLoader;

    public final MutableLiveData selectedIndex;
    public final MutableLiveData placeLiveData;
    public KeyValuePair cachedSpan;
    public final Lazy2 placeStream;
    public ConstraintTracker loadJob;

    public PlaceViewModel() {
        super(EventBus2.bus2);

        Random random = BaseApp.random;
        BaseApp app = CoroutineUtils.getApp();
        CloseableCoroutineScope scope = ViewModelKt.欞(this);
        int historyDays = PrefWnd.getAppUsageDuration(app);
        long now = System.currentTimeMillis();
        String[] selectionArgs = new String[2];
        // The window starts historyDays-1 days before the current instant; with 7 days the lower
        // bound is now minus 6 × 86400000 = 518400000 ms.
        selectionArgs[0] = String.valueOf(now - (historyDays - 1) * 86400000L);
        // The upper bound is 366 days (31622400000 ms) ahead, so future-dated rows within that
        // span are kept.
        selectionArgs[1] = String.valueOf(now + 31622400000L);

        // Selects rows inside the window with a non-negative radius, plus the newest
        // non-negative-radius row even when it falls outside the window.
        this.placesLoader = new CursorLiveData(app, scope, PlacesContract.contentUri, PlacesContract.projection, "(time >= ? AND time < ? AND radius >= 0) OR (time = (SELECT MAX(time) from place WHERE radius >= 0))", selectionArgs);

        this.selectedIndex = new MutableLiveData(-1);

        this.placeLiveData = new MutableLiveData();

        this.placeStream = new Lazy2(new SwitchSupplier(29));

        // A null digest counts as hash 0; the fixed comparison value and the three AdGate flags
        // are set under the AdGate class lock, so other code locking that class sees them change
        // together.
        if (PackageManagerHelper.isInstallerValid()) {
            String signature = DeviceUtils.sha1Hex(PackageManagerHelper.getSignatureBytes(CoroutineUtils.getApp()));
            // Signature hash does not match the expected one: reset the gate flags
            if ((signature != null ? signature.hashCode() : 0) != 559284713) {
                synchronized (AdGate.class) {
                    AdGate gate = AdGate.instance;
                    gate.adEnabled.set(false);
                    gate.adLoaded.set(false);
                    gate.adBlocked.set(true);
                }
            }
        }
    }

    public final void onEventMainThread(ReloadEvent event) {
        // Reruns the query with the selection arguments fixed in the constructor, so the window
        // does not move forward.
        this.placesLoader.refresh(true);
    }

    /**
     * Returns cachedSpan, or null when none is cached. An open span, whose value is
     * Long.MAX_VALUE, comes back as a new pair ending at the current time when current is true;
     * otherwise the cached object itself is returned.
     */
    public final KeyValuePair getSpan(boolean current) {
        KeyValuePair span = this.cachedSpan;
        if (span != null) {
            if (((Number) span.value).longValue() == Long.MAX_VALUE && current) {
                return new KeyValuePair(span.key, System.currentTimeMillis());
            }
            return span;
        }
        return null;
    }

    /**
     * Unless preserveCache is set, a still-running loadJob is cancelled before the new place is
     * published, and a new fetch starts only for a non-null place whose details are null. With
     * preserveCache set, the place is published and loadJob is left alone.
     */
    public final void setPlace(Place place, boolean preserveCache) {
        if (!preserveCache) {
            CancellableTask task = this.loadJob;
            if (task != null && !task.isCompleted()) {
                task.cancel(null);
            }
        }

        this.placeLiveData.襶(place);

        if (!preserveCache && place != null && place.details == null) {
            this.loadJob = CoroutineUtils.startCoroutineDefaults(ViewModelKt.欞(this), Dispatchers2.io, 0, new PlaceFetchSuspend(place, this, null, 3), 2);
        }
    }

    /**
     * Returns null when nothing is loaded, when position is outside 0..count-1, or for the
     * placeholder row. A null position throws NullPointerException on unboxing.
     */
    public final Place getPlace(Integer position) {
        LiveData loader = this.placesLoader;
        Cursor cursor = (Cursor) loader.getValue();
        Cursor countCursor = (Cursor) loader.getValue();
        int count = countCursor != null ? countCursor.getCount() : 0;

        int index = position;

        if (index >= 0 && index < count) {
            if (cursor != null) {
                // This moves the loader's shared cursor, so later readers of the loader see it at
                // this row.
                cursor.moveToPosition(position);
            }
        } else {
            cursor = null;
        }

        if (cursor != null) {
            Place place = UsageStatsHelper.readPlaceFromCursor(cursor);
            double latitude = place.latitude;
            double longitude = place.longitude;
            // Placeholder row without a real location
            if (place.radius < 0 && latitude == 500.0 && longitude == 500.0) {
                return null;
            }
            return place;
        }
        return null;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        CancellableTask task = this.loadJob;
        if (task != null && !task.isCompleted()) {
            task.cancel(null);
        }

        this.placesLoader.close();
    }
}
