/*
 * An interface for a paged source: loadPage takes an Integer key and returns a List, and
 * isExhausted reports a boolean state.
 */
package unnamed;

import java.util.List;

public interface PageSource {
    boolean isExhausted();

    List loadPage(Integer num);
}
