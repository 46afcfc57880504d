/*
 * Single-method callback that returns an object for a given index.
 */
package unnamed;

public interface ResultCallback2 {
	Object get(int index);
}
