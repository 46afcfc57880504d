/*
 * Asynchronous source that reports whether it is ready and produces a value for an id and name.
 */
package unnamed;

public interface ResultProvider2 {
   boolean isReady();
   
   Object produce(int id, kotlin.coroutines.Continuation continuation, String name);
}
