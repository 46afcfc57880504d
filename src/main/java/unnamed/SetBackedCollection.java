/*
 * Collection that can also hand out its contents as a Set.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface SetBackedCollection extends Collection {

  public abstract Set toSet();
}
