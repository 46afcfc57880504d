/*
 * Relays values to the MediatorLiveData only when they differ from the last value relayed.
 * DateSizeUtils.objectsEqual decides equality, and the first value is passed unchecked when no
 * initial value was given.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class ChangeFilterObserver implements Observer {
    public final MediatorLiveData output;
    public boolean initialized;
    public Object lastValue;

    public ChangeFilterObserver(Object initialValue, MediatorLiveData mediator) {
        this.output = mediator;
        // A non-null initial value counts as already seen, so a first update equal to it is
        // dropped. A null one lets the first update through unchecked.
        this.initialized = initialValue != null;
        this.lastValue = initialValue;
    }

    @Override
    public final void onChanged(Object newVal) {
        if (!initialized) {
            initialized = true;
        } else if ((newVal != null || lastValue == null) && DateSizeUtils.objectsEqual(newVal, lastValue)) {
            // same
            return;
        }
        lastValue = newVal;
        output.setValue(newVal);
    }
}
