/*
 * An unchecked error with one fixed message, carrying no cause and no list of the absent fields.
 */
package unnamed;

/**
 * Thrown when a message lacks required fields and the missing ones cannot be determined.
 */
public final class MissingFieldsException extends RuntimeException {
  public MissingFieldsException() {
    super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
  }
}
