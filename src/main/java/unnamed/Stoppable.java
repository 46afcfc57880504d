/*
 * Interface for consuming an InputStream; it may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface Stoppable {
   void read(InputStream inputStream) throws IOException;
}
