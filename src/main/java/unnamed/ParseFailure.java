package unnamed;

/**
 * Checked exception for a header value (such as a Content-Type string) that cannot be parsed,
 * carrying only a message.
 */
public class ParseFailure extends Exception {
    public ParseFailure(String message) {
        super(message);
    }
}
