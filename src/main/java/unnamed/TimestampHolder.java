/*
 * Holds two MutableLiveData fields, a start and an end, each created with the Long 0 as its value.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TimestampHolder extends ViewModel {
    public final MutableLiveData startValue;
    public final MutableLiveData endValue;

    public TimestampHolder() {
        Long initialValue = Long.valueOf(0L);
        this.startValue = new MutableLiveData(initialValue);
        this.endValue = new MutableLiveData(initialValue);
    }
}
