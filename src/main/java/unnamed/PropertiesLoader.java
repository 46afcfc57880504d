/*
 * Reads a properties stream into the holder it was made for (ResolvedFlags: RawHolder.properties).
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface PropertiesLoader {
    void loadStream(InputStream inputStream) throws IOException;
}
