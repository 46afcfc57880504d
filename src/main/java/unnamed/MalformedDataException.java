package unnamed;

import java.io.IOException;

/**
 * IOException subtype with no extra state that marks malformed input by its type.
 */
public final class MalformedDataException extends IOException {
}
