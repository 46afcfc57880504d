/*
 * An object could not be encoded (the role of firebase-encoders' EncodingException, which is final): no encoder or no @Protobuf field
 * config for a value (ProtobufWriter, BillingCallbackWrapper); ClientRequestDispatcher's transport upload maps
 * it to a 400 response.
 */
package unnamed;

public class EncodingFailedException extends RuntimeException {
    public EncodingFailedException(String message) {
        super(message);
    }

    public EncodingFailedException(String message, Exception cause) {
        super(message, cause);
    }
}
