/*
 * IllegalStateException subclass that carries only a message.
 */
package unnamed;

public final class StateFailure extends IllegalStateException {
    public StateFailure(String message) {
        super(message);
    }
}
