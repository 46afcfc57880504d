/*
 * Stand-in for androidx.appfunctions' AppFunctionDeprecationMetadataDocument (not served): the message
 * of a deprecated function.
 */
package androidx.appfunctions.metadata;

public final class AppFunctionDeprecationMetadataDocument {
    private final String message;

    public AppFunctionDeprecationMetadataDocument(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
