/*
 * Small holder whose role is picked by kind. Kind 24 (ErrorReporter's copied Tink key parsing) is
 * secret key bytes: value holds the ByteArrayWrapper with the key material. Other users of this
 * name add their kinds' members here.
 */
package unnamed;

public class AuthRetryStep {
    public final Object value;
    public final byte kind;

    public AuthRetryStep(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
