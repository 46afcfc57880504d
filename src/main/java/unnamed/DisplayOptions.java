/*
 * Fixed kind, dimension and active flag; the two-argument constructor always sets kind 2, and the
 * other narrows kind to a byte.
 */
package unnamed;

public final class DisplayOptions
{

	public final byte kind;
	public final int dimension;
	public final boolean active;

	public DisplayOptions(int dimension, boolean active)
	{
		this.kind = 2;
		this.dimension = dimension;
		this.active = active;
	}

	public DisplayOptions(int kind, boolean active, int dimension)
	{
		this.kind = (byte) kind;
		this.dimension = dimension;
		this.active = active;
	}

}
