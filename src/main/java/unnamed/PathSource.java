/*
 * Extends a named item source with access to its graphics Path.
 */
package unnamed;

import android.graphics.Path;

public interface PathSource extends NamedItemSource {
   Path getPath();
}
