/*
 * Argument error for a lone surrogate, with its message built from the index and the length.
 */
package unnamed;

public final class UnpairedSurrogateException3 extends IllegalArgumentException {
	public UnpairedSurrogateException3(int i, int length) {
		super(MathUtils.format(i, length, "Unpaired surrogate at index ", " of "));
	}
}
