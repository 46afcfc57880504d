/*
 * Callback that takes a value and a continuation and returns an object.
 */
package unnamed;

public interface ResultHandler2 {

    Object handle(Object value, dramerex.or1 continuation);
}
