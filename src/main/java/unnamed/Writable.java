/*
 * Lets an object write itself to a RedirectFollower, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface Writable {
    void writeTo(RedirectFollower redirectFollower) throws IOException;
}
