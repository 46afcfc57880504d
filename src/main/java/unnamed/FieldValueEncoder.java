/*
 * Callback that writes one value to an encoding target, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface FieldValueEncoder {
    void encode(Object obj, Object arg) throws IOException;
}
