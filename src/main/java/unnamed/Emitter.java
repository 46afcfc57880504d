/*
 * One-method callback that emits a value together with a Continuation3.
 */
package unnamed;

public interface Emitter {
    Object emit(Object value, Continuation3 continuation);
}
