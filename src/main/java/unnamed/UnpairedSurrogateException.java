/*
 * Argument error for an unpaired surrogate, whose message is built from the two given ints.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(final int i, final int i2) {
        super(Texts.join(i, i2, "Unpaired surrogate at index ", " of "));
    }
}
