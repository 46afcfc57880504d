/*
 * Turns the level samples of a UsageSeries into one rate of change per 30-minute bucket for
 * drawing. The constructor walks consecutive samples and spreads each segment's per-minute level
 * change over the buckets the segment overlaps. A second pass divides each bucket's total by the
 * minutes that bucket covered, which gives a rate scaled to a full bucket. It also records the
 * lowest and highest of these rates. Paints come from the series' resources, and the paths and
 * point list start empty for drawing code to fill.
 */
package unnamed;

import static android.text.format.DateUtils.MINUTE_IN_MILLIS;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.collection.LongSparseArray;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

/**
 * Usage rates per 30-minute bucket and the paints and paths used to draw them.
 */
public final class UsageGraphModel {

	/**
	 * Lower bound for the sparse array capacity; the capacity is also capped at four times this,
	 * which is 192.
	 */
	static final int NUM_SAMPLES = 48;
	/**
	 * Width of one bucket; a timestamp divided by this gives its bucket index.
	 */
	private static final long NUM_USAGE_BUCKET_MS = 30 * MINUTE_IN_MILLIS;

	// Color scheme
	public final Paint dropFillPaint;
	public final Paint dropLinePaint;
	public final Paint riseLinePaint;

	public final Path dropPath;
	public final Path risePath;

	public final ArrayList points;

	public long peakUsage;
	public long lowUsage;

	public float minRate;
	public float maxRate;

	public final UsageSeries source;
	public final long startBucket;
	public final long endBucket;
	public final LongSparseArray usageByBucket;

	public UsageGraphModel(UsageSeries source) {
		this.source = source;

		// Index of the 30-minute bucket holding the oldest and the newest sample
		startBucket = source.count == 0 ? Long.MIN_VALUE : (Long) source.timestamps.get(0) / NUM_USAGE_BUCKET_MS;
		endBucket = source.count == 0 ? Long.MIN_VALUE : (Long) source.timestamps.get(source.count - 1) / NUM_USAGE_BUCKET_MS;
		// The capacity is the span in buckets, clamped to 48..192: samples 10 buckets apart give
		// 48, and 300 apart give 192. With an empty series both ends are Long.MIN_VALUE, so the
		// span is 1 and the capacity is 48.
		final int size = Math.max(NUM_SAMPLES, Math.min((int) (endBucket - startBucket) + 1, NUM_SAMPLES * 4));
		usageByBucket = new LongSparseArray(size);
		// Local map of the minutes covered by samples in each bucket; it is used only to normalise
		// usageByBucket in the second pass.
		final LongSparseArray durationByBucket = new LongSparseArray(size);

		long peakUsage = 0;
		long lowUsage = 0;
		float minRate = Float.MAX_VALUE;
		float maxRate = Float.MAX_VALUE;

		// Initialize colors
		dropFillPaint = new Paint();
		dropFillPaint.setColor(source.resources.getColor(R.color.cv_drop_fill, null));
		dropFillPaint.setStyle(Paint.Style.FILL);

		dropLinePaint = new Paint();
		dropLinePaint.setColor(source.resources.getColor(R.color.cv_drop_line, null));
		dropLinePaint.setStyle(Paint.Style.STROKE);
		dropLinePaint.setStrokeWidth(DeviceUtils2.dpToPx(1f));

		riseLinePaint = new Paint();
		riseLinePaint.setColor(source.resources.getColor(R.color.cv_rise_line, null));
		riseLinePaint.setStyle(Paint.Style.STROKE);
		riseLinePaint.setStrokeWidth(DeviceUtils2.dpToPx(2f));

		dropPath = new Path();
		risePath = new Path();

		points = new ArrayList<>();

		// With no samples, both maps stay empty and minRate and maxRate stay Float.MAX_VALUE.
		if (source.count > 0) {
			usageByBucket.孌();
			durationByBucket.孌();

			long first_ms = (Long) source.timestamps.get(0);
			long prev_bucket = startBucket;
			float prev_level = ((Byte) source.levels.get(0)).byteValue();
			for (int i = 1; i < source.count; ++i) {
				final long this_ms = (Long) source.timestamps.get(i);
				long this_bucket = this_ms / NUM_USAGE_BUCKET_MS;
				final float this_level = ((Byte) source.levels.get(i)).byteValue();
				// Segment length since the previous sample; backwards timestamps are clamped to 0,
				// so that segment adds no usage.
				long duration_ms = this_ms - first_ms;
				if (duration_ms < 0) {
					duration_ms = 0;
				}

				final float current_usage;
				if (0 == duration_ms)  {
					current_usage = 0;
				} else {
					// Level change per minute: a rise of 3 over 600000 ms gives 60000 / 600000 * 3
					// = 0.3.
					current_usage = 1.0f * MINUTE_IN_MILLIS / duration_ms * (this_level - prev_level);
				}
				// A gap of 336 or more buckets skips the distribution, but the three assignments
				// after this block still run, so the next segment starts from this sample.
				if (this_bucket - prev_bucket < 336) { // too big time skipping, ignore
					// Visits every bucket from the previous sample's bucket up to this one,
					// inclusive.
					for (; prev_bucket <= this_bucket; ++prev_bucket) {
						// Minutes of this segment that fall into the bucket
						final float current_seg_ms;
						if (prev_bucket != Long.MIN_VALUE) {
							long bucket_start_ms = prev_bucket * NUM_USAGE_BUCKET_MS;
							long bucket_end_ms = bucket_start_ms + NUM_USAGE_BUCKET_MS;
							// Clips the bucket to the segment [first_ms, this_ms]: a segment from
							// 10:20 to 11:10 gives 10 minutes to the 10:00 bucket, 30 to 10:30 and
							// 10 to 11:00.
							if (bucket_start_ms < first_ms) {
								bucket_start_ms = first_ms;
							}
							if (bucket_end_ms > this_ms) {
								bucket_end_ms = this_ms;
							}
							if (bucket_end_ms > bucket_start_ms) {
								current_seg_ms = 1.0f * (bucket_end_ms - bucket_start_ms) / MINUTE_IN_MILLIS;
							} else {
								current_seg_ms = 0;
							}
						} else {
							current_seg_ms = 0;
						}
						// Covered minutes are recorded even for a flat segment, so the later
						// division averages over all observed time; usage is added only when the
						// level changed.
						if (0 != current_seg_ms) {
							final Float exist_duration = (Float) durationByBucket.驤(prev_bucket);
							durationByBucket.穰((null == exist_duration ? 0f : exist_duration) + current_seg_ms, prev_bucket);

							if (0 != current_usage) {
								final Float exist_usage = (Float) usageByBucket.驤(prev_bucket);
								usageByBucket.穰((null == exist_usage ? 0f : exist_usage) + current_seg_ms * current_usage, prev_bucket);
							}
						}
					}
				}

				first_ms = this_ms;
				prev_level = this_level;
				prev_bucket = this_bucket;
			}

			// Buckets with no usage entry are skipped, so minRate and maxRate stay Float.MAX_VALUE
			// if the level never changed.
			minRate = maxRate = Float.MAX_VALUE;
			for (long i = startBucket; i <= endBucket; ++i) {
				final Float exist_usage = (Float) usageByBucket.驤(i);
				if (null != exist_usage) {
					final Float exist_duration = (Float) durationByBucket.驤(i);
					if (null != exist_duration) {
						// Replaces the accumulated value with a per-bucket rate: a bucket holding
						// 6 (0.3 per minute over 20 minutes) with 20 covered minutes becomes 6 *
						// 30 / 20 = 9.
						final float current_usage = exist_usage * (NUM_USAGE_BUCKET_MS / MINUTE_IN_MILLIS) / exist_duration;
						usageByBucket.穰(current_usage, i);
						if ((current_usage < minRate)) {
							minRate = current_usage;
						}
						// Float.MAX_VALUE marks maxRate as not yet set, so the first rate replaces
						// it.
						if (Float.MAX_VALUE == maxRate || current_usage > maxRate) {
							maxRate = current_usage;
						}
					}
				}
			}
		}

		this.peakUsage = peakUsage;
		this.lowUsage = lowUsage;
		this.minRate = minRate;
		this.maxRate = maxRate;
	}
}
