/*
 * Observer function that combines two LiveData sources into the mediator: whichever source fires,
 * the emitted value is ignored, and the current values of both sources are posted together as a
 * Pair3.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataPairObserver implements Function1 {

    public final int kind;
    public final MediatorLiveData result;
    public final LiveData firstSource;
    public final LiveData secondSource;

    public LiveDataPairObserver(MediatorLiveData result, MutableLiveData firstSource, MutableLiveData secondSource, int kind) {
        this.kind = kind;
        this.result = result;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    @Override
    public final Object invoke(Object value) {
        Object unit = Unit.INSTANCE;
        // Both kind branches post the same pair; postValue hands off to the main thread, so
        // several posts before it runs deliver only the last pair.
        switch(this.kind) {
            case 0 -> {
                this.result.postValue(new Pair3(this.firstSource.getValue(), this.secondSource.getValue()));
                return unit;
            }
            default -> {
                this.result.postValue(new Pair3(this.firstSource.getValue(), this.secondSource.getValue()));
                return unit;
            }
        }
    }
}
