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

	/**
	 * The per-day usage series role of this name (UiCoroutineLambda kind 11 builds it for an app's
	 * mini bar chart, LoaderFactory kind 3 shows it): the day keys, each day's usage time and launch
	 * count, and the value of the total label.
	 */
	public java.util.ArrayList days;
	public java.util.ArrayList durations;
	public java.util.ArrayList counts;
	public long total;

	public ChartData(java.util.List days, java.util.List durations, java.util.List counts, long total) {
		this(0L, 0L);
		this.days = new java.util.ArrayList(days);
		this.durations = new java.util.ArrayList(durations);
		this.counts = new java.util.ArrayList(counts);
		this.total = total;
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

	/**
	 * Fixes the day the chart shows: the first and the last hour slot of the day holding time get
	 * an empty (0) bucket when they have none, so the bars span the whole day (as
	 * ChartLoaderCallbacks does for a LongCache).
	 */
	public void setTimestamp(long time) {
		java.util.Calendar calendar = DateUtil.getCalendarInstance();
		calendar.setTimeInMillis(time);
		calendar.set(java.util.Calendar.MINUTE, 0);
		calendar.set(java.util.Calendar.SECOND, 0);
		calendar.set(java.util.Calendar.MILLISECOND, 0);
		calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
		long first = calendar.getTimeInMillis();
		calendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
		long last = calendar.getTimeInMillis();
		synchronized (this) {
			if (!buckets.containsKey(first)) {
				buckets.put(first, 0);
			}
			if (!buckets.containsKey(last)) {
				buckets.put(last, 0);
			}
		}
	}
}
