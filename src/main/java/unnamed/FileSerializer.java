/*
 * Contract for a file-backed object: a default value, reading from a stream, and writing to one.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface FileSerializer {
	Object createDefault();
	Object readFrom(FileInputStream stream);
	void writeTo(Object data, FileOutputStream stream) throws IOException;
}
