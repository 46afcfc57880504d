/*
 * Contract for something that resolves a SourceResult, reports whether it is ready and lists its
 * raw entries.
 */
package unnamed;

import java.util.List;

public interface ItemSource {
   SourceResult resolve();

   boolean isReady();

   List getEntries();
}
