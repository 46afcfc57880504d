/*
 * Stand-in for javax.activation's MimeType parse as the copied DataHandler code in
 * ConfigLoader.getAgentString uses it: parse splits "primary/sub[; params]" into major and minor
 * (lowercased), failing with VersionParseException on a malformed type.
 */
package unnamed;

import java.util.Locale;

import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;

public class VersionParser {
    public String major;
    public String minor;

    public VersionParser() {
    }

    public void parse(String rawType) throws VersionParseException {
        try {
            MimeType type = new MimeType(rawType);
            this.major = type.getPrimaryType().toLowerCase(Locale.ENGLISH);
            this.minor = type.getSubType().toLowerCase(Locale.ENGLISH);
        } catch (MimeTypeParseException e) {
            throw new VersionParseException(e.getMessage());
        }
    }
}
