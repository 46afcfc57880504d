/*
 * Holds a byte total and an item count for one storage type and formats them as a share of a grand
 * total.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

public final class StorageUsage {
	public final int type;
	public long bytes;
	public int count;

	public StorageUsage(int type2) {
		type = type2;
	}

	public final String formatSummary(Context context, long total) {
		String text = DateSizeUtils.formatDurationText(context, bytes, 1, Integer.MAX_VALUE);
		// A zero total gives 0% rather than dividing by zero; 250 bytes out of 1000 prints 25.0%.
		float pct = total != 0 ? (float) bytes / total : 0.0f;
		String countText = ImageUtils.formatAppsCount(context, count);
		Locale locale = LocaleHelper.getCurrentLocale();
		return String.format(locale, "%s (%.1f%%), %s", new Object[]{text, Float.valueOf(pct * 100.0f), countText});
	}
}
