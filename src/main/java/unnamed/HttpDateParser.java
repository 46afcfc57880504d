/*
 * Turns HTTP-style date text into epoch milliseconds, and separately computes a next attempt time
 * from backoff and timing inputs. parseDate splits the text into tokens with findDelimiter. Each
 * token fills the first still-unset field whose pattern it matches, tried in the order time, day
 * of month, month, year. Two-digit years are widened and every field is range-checked. A
 * non-lenient GregorianCalendar in Defaults.TIME_ZONE then builds the result; otherwise
 * Requirements.fail is called.
 */
package unnamed;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HttpDateParser {
    public static final ByteHolder DEFAULT = new ByteHolder((byte) 1);

    /**
     * Only characters before end are read; pos starts at the first token character.
     */
    public static long parseDate(int end, String str) {
        int pos = findDelimiter(str, 0, end, false);
        Matcher matcher = DatePatterns.TIME.matcher(str);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int next;
        for (; pos < end; pos = findDelimiter(str, next, end, false)) {
            // next is the first non-token character after pos, so the region [pos, next) holds one
            // token.
            next = findDelimiter(str, pos + 1, end, true);
            matcher.region(pos, next);
            // Each field is filled at most once, so a later token matching an already-set field is
            // tried against the next pattern instead.
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH).matches()) {
                String lowerCase = matcher.group(1).toLowerCase(Locale.US);
                Pattern pattern = DatePatterns.MONTH;
                // The month number is the position of the lowercased name in the MONTH pattern's
                // source text divided by 4; month - 1 is later passed to the calendar.
                month = TextSearch.indexOf(0, 6, pattern.pattern(), lowerCase, false) / 4;
            } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            // Skips the non-token character that ended this token before looking for the next
            // token start.
            next++;
        }
        // Years 70–99 become 1970–1999 and 0–69 become 2000–2069, e.g. 94 → 1994 and 5 → 2005;
        // four-digit years pass through unchanged.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // Rejects years below 1601 and out-of-range fields. A day 31 in a shorter month passes
        // this check, but the non-lenient calendar throws when getTimeInMillis computes it.
        if (year >= 1601 && month != -1 && 1 <= dayOfMonth && dayOfMonth < 32 && hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60) {
            GregorianCalendar gregorianCalendar = new GregorianCalendar(Defaults.TIME_ZONE);
            gregorianCalendar.setLenient(false);
            // The field numbers are Calendar constants: 1 YEAR, 2 MONTH, 5 DAY_OF_MONTH, 11
            // HOUR_OF_DAY, 12 MINUTE, 13 SECOND, 14 MILLISECOND.
            gregorianCalendar.set(1, year);
            gregorianCalendar.set(2, month - 1);
            gregorianCalendar.set(5, dayOfMonth);
            gregorianCalendar.set(11, hour);
            gregorianCalendar.set(12, minute);
            gregorianCalendar.set(13, second);
            gregorianCalendar.set(14, 0);
            return gregorianCalendar.getTimeInMillis();
        }
        Requirements.fail("Failed requirement.");
        return 0;
    }

    /**
     * With invert false, returns the first index in [pos, end) holding a token character; with
     * invert true, the first index holding any other character; returns end if there is none.
     */
    public static int findDelimiter(String str, int pos, int end, boolean invert) {
        while (pos < end) {
            char charAt = str.charAt(pos);
            // token characters: controls other than tab, non-ASCII, digits, letters and ':'
            if ((charAt < ' ' && charAt != '\t' || charAt >= '\u007f' || charAt <= '9' && '0' <= charAt
                    || charAt <= 'z' && 'a' <= charAt || charAt <= 'Z' && 'A' <= charAt || charAt == ':') == !invert) {
                return pos;
            }
            pos++;
        }
        return end;
    }

    public static long computeNextAttempt(
            boolean retry,
            int backoffType,
            int exponent,
            long backoffStep,
            long lastAttemptAt,
            int attemptNumber,
            boolean isMissingJobStatus,
            long minBackoff,
            long jitterBase,
            long latencyMillis,
            long deadlineRemaining
    ) {
        // The backoff branches run unless deadlineRemaining is set (not Long.MAX_VALUE) and
        // isMissingJobStatus is true.
        if (deadlineRemaining == Long.MAX_VALUE || !isMissingJobStatus) {
            if (retry) {
                long computedBackoff;
                // exponent 2 gives linear backoff, backoffStep × backoffType. Any other value
                // doubles each time, backoffStep × 2^(backoffType−1); e.g. a step of 30000 with
                // backoffType 3 gives 120000.
                if (exponent == 2) {
                    computedBackoff = backoffStep * backoffType;
                } else {
                    computedBackoff = (long) Math.scalb((float) backoffStep, backoffType - 1);
                }

                // The backoff is capped at 18,000,000 ms, five hours.
                if (computedBackoff > 18000000L) {
                    computedBackoff = 18000000L;
                }
                return lastAttemptAt + computedBackoff;
            } else if (isMissingJobStatus) {
                // For attempt 0 the base is lastAttemptAt + minBackoff, plus latencyMillis −
                // jitterBase when they differ. E.g. 1000 + 900000 + (300000 − 200000) = 1001000.
                // Later attempts use lastAttemptAt + latencyMillis.
                long base = attemptNumber == 0 ? lastAttemptAt + minBackoff : lastAttemptAt + latencyMillis;
                if (latencyMillis != jitterBase && attemptNumber == 0) {
                    return base + (latencyMillis - jitterBase);
                } else {
                    return base;
                }
            } else if (lastAttemptAt == -1L) {
                return Long.MAX_VALUE;
            } else {
                return lastAttemptAt + minBackoff;
            }
        } else {
            // After attempt 0, the deadline is raised to at least 15 minutes past lastAttemptAt.
            if (attemptNumber != 0) {
                long lowerLimit = lastAttemptAt + (15 * 60 * 1000L);
                if (deadlineRemaining < lowerLimit) {
                    deadlineRemaining = lowerLimit;
                }
            }
            return deadlineRemaining;
        }
    }
}
