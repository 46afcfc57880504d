/*
 * The unit value a compiled coroutine step returns when its body finishes, and passes as the
 * first result when a lambda is started: UnitValue's fields under this name.
 */
package unnamed;

public final class UnitResult extends UnitValue {
    private UnitResult() {
    }
}
