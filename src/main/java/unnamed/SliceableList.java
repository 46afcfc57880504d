/*
 * Random-access list type adding slice, which takes a new length.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SliceableList extends List, RandomAccess
{
	SliceableList slice(int newLength);
}
