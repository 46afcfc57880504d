/*
 * Stand-in for the sink that CoroutineAction kind 1 posts the usage database summary to (a
 * LiveData-style postValue from a background thread).
 */
package unnamed;

public interface ValueSink {
    void post(Object value);
}
