/*
 * ModelHandler built from an id and a status listener, adding nothing.
 */
package unnamed;

public final class BufferedItem 
	extends ModelHandler {
	public BufferedItem(int id, StatusListener statusListener) {
		super(id, statusListener);
	}
}
