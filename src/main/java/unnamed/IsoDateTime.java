/*
 * Represents an ISO-8601 date or date-time as epoch milliseconds plus a minute offset from GMT,
 * and formats it back to text. Equality and hashing use all three fields, so the same instant with
 * different offsets is unequal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class IsoDateTime implements Serializable {
	public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");
	/**
	 * Matches yyyy-MM-dd, an optional T time with fractional seconds, and an optional Z or ±hh:mm
	 * zone; it is anchored only at the start.
	 */
	public static final Pattern ISO_PATTERN = Pattern.compile(
			"^(\\d{4})-(\\d{2})-(\\d{2})([Tt](\\d{2}):(\\d{2}):(\\d{2})(\\.\\d+)?)?([Zz]|([+-])(\\d{2}):(\\d{2}))?");

	public final long epochMillis;
	public final int offsetMinutes;
	public final boolean dateOnly;

	public IsoDateTime(final boolean dateOnly, final long epochMillis, final Integer offsetMinutes) {
		this.dateOnly = dateOnly;
		this.epochMillis = epochMillis;
		if (dateOnly) {
			// Date-only values ignore the given offset and always store 0.
			this.offsetMinutes = 0;
		} else {
			if (offsetMinutes == null) {
				// A null offset falls back to the default zone's offset at that instant, converted
				// from milliseconds to minutes.
				this.offsetMinutes = TimeZone.getDefault().getOffset(epochMillis) / 60000;
			} else {
				this.offsetMinutes = offsetMinutes;
			}
		}
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof IsoDateTime)) {
			return false;
		}
		final IsoDateTime other = (IsoDateTime) o;
		return dateOnly == other.dateOnly && epochMillis == other.epochMillis && offsetMinutes == other.offsetMinutes;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(
				new long[]{epochMillis, dateOnly ? 1 : 0, offsetMinutes});
	}

	/** Outputs an ISO-8601 formatted date / time string. */
	@Override
	public String toString() {
		return formatIso8601();
	}

	/** Outputs an ISO-8601 formatted date / time string. */
	public String formatIso8601() {
		final StringBuilder out = new StringBuilder();

		// Create calendar
		final Calendar calendar = new GregorianCalendar(GMT_ZONE);
		// Shifting the instant by the offset and reading it in a GMT calendar gives the local
		// wall-clock fields, so epoch 0 with offset 60 prints 1970-01-01T01:00:00 before the zone.
		calendar.setTimeInMillis(epochMillis + offsetMinutes * 60000L);

		appendPadded(out, calendar.get(Calendar.YEAR), 4);
		out.append('-');
		appendPadded(out, calendar.get(Calendar.MONTH) + 1, 2);
		out.append('-');
		appendPadded(out, calendar.get(Calendar.DAY_OF_MONTH), 2);

		if (!dateOnly) {
			out.append('T');
			appendPadded(out, calendar.get(Calendar.HOUR_OF_DAY), 2);
			out.append(':');
			appendPadded(out, calendar.get(Calendar.MINUTE), 2);
			out.append(':');
			appendPadded(out, calendar.get(Calendar.SECOND), 2);

			if (calendar.isSet(Calendar.MILLISECOND)) {
				out.append('.');
				appendPadded(out, calendar.get(Calendar.MILLISECOND), 3);
			}

			int offset = offsetMinutes;
			if (offset == 0) {
				out.append('Z');
			} else {
				// Negative offsets print '-' followed by the absolute value split into hours and
				// minutes, so -330 becomes -05:30.
				if (offset > 0) {
					out.append('+');
				} else {
					out.append('-');
					offset = -offset;
				}
				final int hours = offset / 60;
				final int minutes = offset % 60;
				appendPadded(out, hours, 2);
				out.append(':');
				appendPadded(out, minutes, 2);
			}
		}

		return out.toString();
	}

	/** Appends the value, left-padded with zeroes to the given number of digits. */
	public static void appendPadded(final StringBuilder out, int val, int precision) {
		// Account for negative numbers
		if (val < 0) {
			out.append('-');
			val = -val;
		}
		// Decrement precision by how many digits there are
		for (int num = val; num > 0; num /= 10, precision--) {
			// Each digit of val lowers precision by one, leaving the count of zeros still needed:
			// 7 with precision 2 gives "07", and 12345 with precision 4 gives no padding.
			;
		}
		// Pad with zeroes
		for (int i = 0; i < precision; i++) {
			out.append('0');
		}
		// Zero is written only through the padding loop, so 0 with precision 2 gives "00".
		if (val != 0) {
			// Append number without minus sign
			out.append(val);
		}
	}
}
