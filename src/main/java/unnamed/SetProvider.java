/*
 * Interface with one method, getTags, which returns a raw Set with no declared element type.
 */
package unnamed;

import java.util.Set;

public interface SetProvider {
    Set getTags();
}
