/*
 * Read-only source exposing metadata, an item list, an enabled flag and a store.
 */
package unnamed;

import java.util.List;

public interface ResultSource {
	FlagTriple getMetadata();

	List getItems();

	boolean isEnabled();

	AdSize2 getStore();
}
