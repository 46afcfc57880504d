/*
 * Declares one operation that turns a Continuation2 into a result object.
 */
package unnamed;

public interface ValueTransformer {
   Object transform(Continuation2 input);
}
