/*
 * The app-function invalid-argument failure (appfunctions' AppFunctionInvalidArgumentException role,
 * error code 1001 = ERROR_INVALID_ARGUMENT): CommonUtils2.loadParcelableClass throws it for a class
 * that cannot be loaded or is not Parcelable. R8 merged the failure kinds; kind 0 is the one built.
 */
package unnamed;

public final class ParcelableException extends AppFunctionFailure {
    public final byte kind;

    public ParcelableException(String message, byte kind) {
        super(1001, message);
        this.kind = kind;
    }
}
