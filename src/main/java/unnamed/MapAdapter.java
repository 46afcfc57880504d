/*
 * Wraps a Map by passing it straight to the qd1 superclass constructor.
 */
package unnamed;

import dramerex.qd1;

import java.util.Map;

public final class MapAdapter extends qd1 {
	public MapAdapter(Map map) {
		super(map);
	}
}
