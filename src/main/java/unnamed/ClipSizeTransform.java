/*
 * Holds a BinaryInvoker set at construction; toString always reports clip as true.
 */
package unnamed;

public final class ClipSizeTransform {
	public final BinaryInvoker transformation;

	public ClipSizeTransform(BinaryInvoker transformation) {
		this.transformation = transformation;
	}

	@Override
	public String toString() {
		return "SizeTransform(clip=true)";
	}
}
