/*
 * Stand-in for the holder SwitchedTask kind 11 releases from: a lazy "still in use" flag and the
 * Play services Releasable to release once the flag reads false.
 */
package unnamed;

import com.google.android.gms.common.api.Releasable;

public final class ProducerWrapper {
    public final kotlin.Lazy<Boolean> stateProducer;
    public Releasable releasable;

    public ProducerWrapper(kotlin.Lazy<Boolean> stateProducer, Releasable releasable) {
        this.stateProducer = stateProducer;
        this.releasable = releasable;
    }
}
