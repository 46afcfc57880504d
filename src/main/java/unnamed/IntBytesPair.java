/*
 * Immutable pair of an int tag and a byte array; the array reference is stored as given.
 */
package unnamed;

public final class IntBytesPair {

	public final int tag;

	public final byte[] payload;

	public IntBytesPair(int tag, byte[] payload) {
		this.tag = tag;
		this.payload = payload;
	}
}
