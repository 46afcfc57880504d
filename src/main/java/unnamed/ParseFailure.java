package unnamed;

/**
 * ErrorResult subtype for parse failures, carrying only a message.
 */
public class ParseFailure extends ErrorResult {
    public ParseFailure(String message) {
        super(message);
    }
}
