/*
 * Counts per time slot for a bar chart over [rangeStart, rangeEnd): buckets maps the start of each
 * slot to its Integer count, and average is the mean count per filled slot (-1 while not yet
 * computed). Subclasses fill the buckets from the usage log.
 */
package unnamed;

public class ChartData implements Cloneable {
	public long rangeStart;
	public long rangeEnd;
	public LongSparseMap buckets = new LongSparseMap(0);
	public int average = -1;

	public ChartData(long rangeStart, long rangeEnd) {
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
	}

	/** A copy whose buckets can change without touching these. */
	public ChartData copy() {
		try {
			ChartData copy = (ChartData) super.clone();
			copy.buckets = buckets.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public Object clone() {
		return copy();
	}
}
