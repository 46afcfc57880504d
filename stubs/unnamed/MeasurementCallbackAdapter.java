/*
 * Stand-in for the GMS measurement callback adapter that TaggedRunnable kind 21 reads the measurement
 * state from (delegate) (first-commit name CallbackAdapter, which is also the name of
 * src/main/java/unnamed/CallbackAdapter.java/.kt, a datatransport copy of another role).
 */
package unnamed;

public final class MeasurementCallbackAdapter {
    public final Object delegate;

    public MeasurementCallbackAdapter(Object delegate) {
        this.delegate = delegate;
    }
}
