/*
 * State of one dashboard card: the day it shows. The dashboard writes time when the user picks
 * another day and then calls notifyChanged, which the card observes to reload its figures.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class DashTimeModel {
    /** The shown day (any instant on it; the dashboard pins it to noon). */
    public long time;
    /** Carries the time after each notifyChanged, so observers reload. */
    public final MutableLiveData<Long> changes = new MutableLiveData<>();

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    /** Tells the observing card that the model changed (main thread). */
    public final void notifyChanged() {
        changes.setValue(Long.valueOf(time));
    }
}
