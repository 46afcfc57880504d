/*
 * Contract for a named source that works on two passed lists.
 */
package unnamed;

import java.util.List;

public interface NamedItemSource {

    void mergeInto(List async, List list);

    String getName();
}
