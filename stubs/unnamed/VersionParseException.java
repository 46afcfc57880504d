/*
 * Stand-in for javax.activation's MimeTypeParseException under the name the copied DataHandler
 * code in ConfigLoader.getAgentString catches.
 */
package unnamed;

public class VersionParseException extends Exception {
    public VersionParseException(String message) {
        super(message);
    }
}
