/*
 * Settings exception variant that carries only a message.
 */
package unnamed;

public final class TextException extends SettingsException {
    public TextException(String message) {
        super(message);
    }
}
