/*
 * Immutable pair of a position and a length, with a shared empty instance and a readable toString.
 */
package unnamed;

public final class SegmentRange {
	public static final SegmentRange EMPTY = new SegmentRange(0, 0);
	public final long position;
	public final int length;

	/**
	 * The length is the first argument and the position the second, the reverse of the field
	 * order.
	 */
	public SegmentRange(int i, long j) {
		this.position = j;
		this.length = i;
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(SegmentRange.class.getSimpleName());
		sb.append("[position=");
		sb.append(this.position);
		sb.append(", length=");
		return StringUtils2.appendIntAndString(sb, this.length, "]");
	}

}
