/*
 * Reads a properties stream into the holder it was made for (ResolvedFlags: RawHolder.properties).
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface PropertiesLoader {
    void loadStream(InputStream inputStream) throws IOException;

    /**
     * The file behind a descriptor as a channel (ResolvedFlags' ParcelFileDescriptor kind: null when the descriptor is
     * not a plain file). Other holders have no file.
     */
    default java.nio.channels.FileChannel openChannel() throws IOException {
        throw new UnsupportedOperationException("no file role: " + getClass().getName());
    }
}
