/*
 * RandomAccess List that adds a slice method taking one int.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface PositionalList extends List, RandomAccess {
    PositionalList slice(int i);
}
