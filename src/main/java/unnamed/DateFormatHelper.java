/*
 * Static helpers for formatting dates and times, checking indexes with formatted messages, finding
 * text boundaries, copying collections into arrays and reading a typed Parcelable. Date formats
 * start from the locale's short date pattern (DateFormat.SHORT) and are edited by rewriting that
 * pattern. The relative-date methods share the lazily created calendars dateCalendar and
 * todayCalendar and are synchronized on the class, so these methods never set the calendars from
 * two threads at once. The boundary methods first ask the AppEnvironment2 instance through
 * getInstanceIfReady and fall back to a BreakIterator character instance when it is absent, not
 * ready, or finds nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.format.DateUtils;

import java.lang.reflect.Array;
import java.text.BreakIterator;
import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;

public abstract class DateFormatHelper
{
    /**
     * Created on first use by the formatting methods and reused afterwards; dateCalendar holds the
     * time being formatted, todayCalendar the reference time it is compared against.
     */
    public static GregorianCalendar dateCalendar;
    public static GregorianCalendar todayCalendar;

    /**
     * Throws unless 0 <= i <= j <= k, with i the start, j the end and k the size. The start is
     * checked first, then the end, and only when both lie in [0, k] is the reversed order
     * reported. For example, (5, 3, 10) gives "end index (3) must not be less than start index
     * (5)", while (-1, 3, 10) gives the negative start message.
     */
    public static void checkFromToIndex(int i, int j, int k)
    {
        if (i < 0 || j < i || j > k)
        {
            boolean flag;
            if (i >= 0 && i <= k)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (flag)
            {
                if (j >= 0 && j <= k)
                {
                    flag = true;
                } else
                {
                    flag = false;
                }
                if (flag)
                {
                    Object aobj[] = new Object[2];
                    aobj[0] = Integer.valueOf(j);
                    aobj[1] = Integer.valueOf(i);
                    throw new IndexOutOfBoundsException(com.google.common.base.Strings.lenientFormat("end index (%s) must not be less than start index (%s)", aobj));
                } else
                {
                    throw new IndexOutOfBoundsException(outOfBoundsMessage(j, k, "end index"));
                }
            } else
            {
                throw new IndexOutOfBoundsException(outOfBoundsMessage(i, k, "start index"));
            }
        } else
        {
            return;
        }
    }

    /**
     * Passes only when 0 <= i < j. A negative index is reported first. A negative size with a
     * non-negative index is handed to Failures.illegalArgument, and the method then returns
     * without reaching the throw below. Otherwise, for example with (10, 10), the message says
     * index 10 must be less than size 10.
     */
    public static void checkIndex(int i, int j)
    {
        String s;
        if (i < 0 || i >= j)
        {
            if (i < 0)
            {
                Object aobj1[] = new Object[2];
                aobj1[0] = "index";
                aobj1[1] = Integer.valueOf(i);
                s = com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", aobj1);
            } else
            if (j < 0)
            {
                // The builder capacity is the 15 characters of "negative size: " plus the digits
                // of j.
                int k = String.valueOf(j).length() + 15;
                Failures.illegalArgument(new StringBuilder(k).append("negative size: ").append(j).toString());
                return;
            } else
            {
                Object aobj[] = new Object[3];
                aobj[0] = "index";
                aobj[1] = Integer.valueOf(i);
                aobj[2] = Integer.valueOf(j);
                s = com.google.common.base.Strings.lenientFormat("%s (%s) must be less than size (%s)", aobj);
            }
            throw new IndexOutOfBoundsException(s);
        } else
        {
            return;
        }
    }

    /**
     * Builds the message for an index i that lies outside [0, j], naming it with s. Returns null
     * after the negative-size branch, so a caller passing a negative j receives null as the
     * message.
     */
    public static String outOfBoundsMessage(int i, int j, String s)
    {
        String s1;
        if (i < 0)
        {
            Object aobj1[] = new Object[2];
            aobj1[0] = s;
            aobj1[1] = Integer.valueOf(i);
            s1 = com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", aobj1);
        } else
        if (j < 0)
        {
            Failures.illegalArgument(new StringBuilder(String.valueOf(j).length() + 15).append("negative size: ").append(j).toString());
            return null;
        } else
        {
            Object aobj[] = new Object[3];
            aobj[0] = s;
            aobj[1] = Integer.valueOf(i);
            aobj[2] = Integer.valueOf(j);
            s1 = com.google.common.base.Strings.lenientFormat("%s (%s) must not be greater than size (%s)", aobj);
        }
        return s1;
    }

    /**
     * Current-locale short date format with the year removed. The regex deletes each run of y
     * together with the non-letters after it and the non-letters before it other than a dot. So
     * "M/d/yy" becomes "M/d", "yyyy/MM/dd" becomes "MM/dd", and "dd.MM.yy" becomes "dd.MM.",
     * keeping the dot that ends the month. Formats that are not SimpleDateFormat come back
     * unchanged.
     */
    public static DateFormat getDateFormatWithoutYear()
    {
        DateFormat dateformat = DateFormat.getDateInstance(DateFormat.SHORT, LocaleHelper.getCurrentLocale());
        if (dateformat instanceof SimpleDateFormat)
        {
            SimpleDateFormat simpledateformat = (SimpleDateFormat) dateformat;
            String s = simpledateformat.toPattern();
            try
            {
                simpledateformat.applyPattern(s.replaceAll("[^\\p{Alpha}.]*y+[^\\p{Alpha}]*", ""));
            }
            catch (Exception exception)
            {
                // Fall back to removing the year together with a single slash separator
                if (s.contains("yyyy/"))
                {
                    s = s.replace("yyyy/", "");
                } else
                if (s.contains("/yyyy"))
                {
                    s = s.replace("/yyyy", "");
                } else
                if (s.contains("yyy/"))
                {
                    s = s.replace("yyy/", "");
                } else
                if (s.contains("/yyy"))
                {
                    s = s.replace("/yyy", "");
                } else
                if (s.contains("yy/"))
                {
                    s = s.replace("yy/", "");
                } else
                if (s.contains("/yy"))
                {
                    s = s.replace("/yy", "");
                } else
                if (s.contains("y/"))
                {
                    s = s.replace("y/", "");
                } else
                if (s.contains("/y"))
                {
                    s = s.replace("/y", "");
                }
                // s still holds the pattern as read from the format, because the regex result was
                // never stored, so only the first matching slash-joined year run is removed. If no
                // branch matched, the same pattern is applied again.
                simpledateformat.applyPattern(s);
            }
            return dateformat;
        } else
        {
            return dateformat;
        }
    }

    /**
     * Short date format for the current locale with the year left in.
     */
    public static DateFormat getDefaultDateFormat()
    {
        return DateFormat.getDateInstance(DateFormat.SHORT, LocaleHelper.getCurrentLocale());
    }

    /**
     * Returns the next boundary after i. With a ready environment whose processing is not skipped,
     * a MarkerSpan covering position i supplies its span end; failing that, the end of the
     * processor's result is used. A remaining -1 falls through to BreakIterator.following(i),
     * which throws IllegalArgumentException when i is outside 0..length.
     */
    public static final int getFollowingCharacterBoundary(int i, String s)
    {
        AppEnvironment2 appenvironment2 = getInstanceIfReady();
        Integer integer = null;
        if (appenvironment2 != null)
        {
            Checks.checkState("Not initialized yet", appenvironment2.getState() == 1);
            Checks.checkNotNull(s, "charSequence cannot be null");
            ProcessorHolder processorholder = appenvironment2.processorHolder;
            // -1 means no boundary has been found; it stays -1 for an index outside the text,
            // leaving the answer to the BreakIterator.
            int end = -1;
            if (!processorholder.skipProcessing)
            {
                SpanProcessor spanprocessor = processorholder.processor;
                if (i >= 0 && i < s.length())
                {
                    boolean found = false;
                    if ((Object) s instanceof Spanned)
                    {
                        Spanned spanned = (Spanned) (Object) s;
                        MarkerSpan spans[] = spanned.getSpans(i, i + 1, MarkerSpan.class);
                        if (spans.length > 0)
                        {
                            end = spanned.getSpanEnd(spans[0]);
                            found = true;
                        }
                    }
                    if (!found)
                    {
                        // Look for a match in a window of 16 characters around the index
                        ProcessResult processresult = (ProcessResult) spanprocessor.process(s, Math.max(0, i - 16), Math.min(s.length(), i + 16), Integer.MAX_VALUE, true, 1, i, null, null);
                        if (processresult != null)
                        {
                            end = processresult.end;
                        }
                    }
                }
            }
            if (end != -1)
            {
                integer = Integer.valueOf(end);
            }
        }
        if (integer != null)
        {
            return integer.intValue();
        } else
        {
            BreakIterator breakiterator = BreakIterator.getCharacterInstance();
            breakiterator.setText(s);
            return breakiterator.following(i);
        }
    }

    /**
     * Returns the locale's short date format. When flag is false, the year field is forced to two
     * letters, so "M/d/yyyy" becomes "M/d/yy" and a lone "y" becomes "yy". When flag is true, the
     * locale pattern is returned untouched.
     */
    public static DateFormat getShortDateFormat(Locale locale, boolean flag)
    {
        DateFormat dateformat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        if (!flag && (dateformat instanceof SimpleDateFormat))
        {
            SimpleDateFormat simpledateformat = (SimpleDateFormat) dateformat;
            String s = simpledateformat.toPattern();
            if (s.contains("yyyy"))
            {
                s = s.replace("yyyy", "yy");
            } else
            if (s.contains("yyy"))
            {
                s = s.replace("yyy", "yy");
            } else
            if (!s.contains("yy") && s.contains("y"))
            {
                s = s.replace("y", "yy");
            }
            simpledateformat.applyPattern(s);
        }
        return dateformat;
    }

    /**
     * Takes the pattern of the system time format, which follows the device's 12 or 24 hour
     * setting, and rebuilds it for the given locale. Symbols such as AM and PM then come from that
     * locale.
     */
    public static DateFormat getTimeFormat(Context context, Locale locale)
    {
        DateFormat dateformat = android.text.format.DateFormat.getTimeFormat(context);
        if (dateformat instanceof SimpleDateFormat)
        {
            String s = ((SimpleDateFormat) dateformat).toPattern();
            return new SimpleDateFormat(s, locale);
        } else
        {
            return dateformat;
        }
    }

    /**
     * On API 34 and later, the typed read is delegated to PlatformCompat2. Earlier, the untyped
     * extra is returned only if it is an instance of class1, so a missing extra or one of another
     * type yields null.
     */
    public static Object getParcelableExtraCompat(Intent intent, String s, Class class1)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        {
            return PlatformCompat2.getParcelableExtra(intent, s, class1);
        }
        Parcelable parcelable = intent.getParcelableExtra(s);
        if (class1.isInstance(parcelable))
        {
            return parcelable;
        } else
        {
            return null;
        }
    }

    /**
     * Asks the environment for a boundary starting one position before i, clamped to 0. A result
     * of -1, or no ready environment, falls back to BreakIterator.preceding(i).
     */
    public static final int getPrecedingCharacterBoundary(int i, String s)
    {
        AppEnvironment2 appenvironment2 = getInstanceIfReady();
        Integer integer = null;
        if (appenvironment2 != null)
        {
            Integer integer1 = appenvironment2.getPrecedingBoundary(Math.max(0, i - 1), s);
            if (integer1.intValue() != -1)
            {
                integer = integer1;
            }
        }
        if (integer != null)
        {
            return integer.intValue();
        } else
        {
            BreakIterator breakiterator = BreakIterator.getCharacterInstance();
            breakiterator.setText(s);
            return breakiterator.preceding(i);
        }
    }

    /**
     * Copies the collection into a new Object array sized from size(), coping with an iteration
     * that yields a different count. An empty collection returns the shared EMPTY_ARRAY. Fewer
     * elements than reported are trimmed with Arrays.copyOf, and more elements grow the array.
     */
    public static final Object[] toArray(Collection collection)
    {
        int i = collection.size();
        Object aobj[] = EMPTY_ARRAY;
        if (i == 0)
        {
            return aobj;
        }
        Iterator iterator = collection.iterator();
        if (!iterator.hasNext())
        {
            return aobj;
        }
        int j = 0;
        Object aobj1[] = new Object[i];
        do
        {
            int k = j + 1;
            aobj1[j] = iterator.next();
            if (k >= aobj1.length)
            {
                if (!iterator.hasNext())
                {
                    return aobj1;
                }
                // The collection holds more than it reported, so grow by half
                int l = k * 3 + 1 >>> 1;
                // With k = 4, l is 13 >>> 1 = 6. If the arithmetic overflowed so that l does not
                // exceed k, the length is capped at 0x7ffffffd, and OutOfMemoryError is thrown
                // once k has already reached that cap.
                if (l <= k)
                {
                    l = 0x7ffffffd;
                    if (k >= 0x7ffffffd)
                    {
                        throw new OutOfMemoryError();
                    }
                }
                aobj1 = Arrays.copyOf(aobj1, l);
            } else
            if (!iterator.hasNext())
            {
                return Arrays.copyOf(aobj1, k);
            }
            j = k;
        } while (true);
    }

    /**
     * Follows the Collection.toArray(T[]) style. Elements go into aobj when size() fits it,
     * otherwise into a new array of aobj's component type. When aobj has spare room, the slot
     * after the last element is set to null. An empty collection nulls aobj[0] if it exists and
     * returns aobj itself.
     */
    public static final Object[] toTypedArray(Collection collection, Object aobj[])
    {
        int i = collection.size();
        int j = 0;
        if (i == 0)
        {
            if (aobj.length > 0)
            {
                aobj[0] = null;
                return aobj;
            }
        } else
        {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext())
            {
                Object aobj1[];
                if (i <= aobj.length)
                {
                    aobj1 = aobj;
                } else
                {
                    // Array.newInstance keeps aobj's runtime element type, so the result can be
                    // cast back to the caller's array type.
                    aobj1 = (Object[]) Array.newInstance(aobj.getClass().getComponentType(), i);
                }
                do
                {
                    int k = j + 1;
                    aobj1[j] = iterator.next();
                    if (k >= aobj1.length)
                    {
                        if (!iterator.hasNext())
                        {
                            return aobj1;
                        }
                        int l = k * 3 + 1 >>> 1;
                        if (l <= k)
                        {
                            l = 0x7ffffffd;
                            if (k >= 0x7ffffffd)
                            {
                                throw new OutOfMemoryError();
                            }
                        }
                        aobj1 = Arrays.copyOf(aobj1, l);
                    } else
                    if (!iterator.hasNext())
                    {
                        if (aobj1 == aobj)
                        {
                            // Mark the end of the copied elements in the caller's array
                            aobj[k] = null;
                            return aobj;
                        } else
                        {
                            return Arrays.copyOf(aobj1, k);
                        }
                    }
                    j = k;
                } while (true);
            }
            if (aobj.length > 0)
            {
                aobj[0] = null;
            }
        }
        return aobj;
    }

    /**
     * Returns the shared AppEnvironment2 only when it is available and its state is 1. Otherwise
     * it returns null, which both boundary methods treat as the cue to use BreakIterator.
     */
    public static final AppEnvironment2 getInstanceIfReady()
    {
        if (AppEnvironment2.isAvailable())
        {
            AppEnvironment2 appenvironment2 = AppEnvironment2.getInstance();
            if (appenvironment2.getState() == 1)
            {
                return appenvironment2;
            }
        }
        return null;
    }

    /**
     * Compares Calendar.YEAR (field 1) of l with that of l1, then MONTH (2) and DAY_OF_MONTH (5).
     * A same-year date on another day is formatted by DateUtils as a range from l to l. A date in
     * another year uses getShortDateFormat with a two-letter year. Runs under the class lock
     * because it reuses the shared calendars.
     */
    public static synchronized String formatDateRangeDetailed(Context context, Locale locale, long l, long l1)
    {
        if (dateCalendar == null)
        {
            dateCalendar = new GregorianCalendar();
        }
        if (todayCalendar == null)
        {
            todayCalendar = new GregorianCalendar();
        }
        dateCalendar.setTimeInMillis(l);
        todayCalendar.setTimeInMillis(l1);
        // Same day shows the time, same year a date range, otherwise the short date
        Format format;
        if (dateCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR))
        {
            if (dateCalendar.get(Calendar.MONTH) != todayCalendar.get(Calendar.MONTH) || dateCalendar.get(Calendar.DAY_OF_MONTH) != todayCalendar.get(Calendar.DAY_OF_MONTH))
            {
                return DateUtils.formatDateRange(context, new Formatter(new StringBuilder(50), locale), l, l, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR).toString();
            }
            format = getTimeFormat(context, locale);
        } else
        {
            format = null;
        }
        // Only the different-year branch reaches here with format still null; the same-day branch
        // has set it from getTimeFormat.
        if (format == null)
        {
            format = getShortDateFormat(locale, false);
        }
        // l is boxed because DateFormat.format(Object) accepts a Number as epoch milliseconds.
        return format.format(Long.valueOf(l));
    }

    /**
     * Same as formatDateRangeDetailed, using the current locale from LocaleHelper.
     */
    public static synchronized String formatDateRange(Context context, long l, long l1)
    {
        return formatDateRangeDetailed(context, LocaleHelper.getCurrentLocale(), l, l1);
    }

    /**
     * Same as formatRelativeDateWithLocale, using the current locale from LocaleHelper.
     */
    public static synchronized String formatRelativeDate(Context context, long l, boolean flag)
    {
        return formatRelativeDateWithLocale(context, LocaleHelper.getCurrentLocale(), l, flag);
    }

    /**
     * Shows a same-year date through DateUtils.formatDateRange and any other year through
     * getShortDateFormat, with flag choosing whether the locale's year pattern is kept.
     * todayCalendar is set to the current time here, so the year it is compared with is the
     * current year.
     */
    public static synchronized String formatRelativeDateWithLocale(Context context, Locale locale, long l, boolean flag)
    {
        if (dateCalendar == null)
        {
            dateCalendar = new GregorianCalendar();
        }
        if (todayCalendar == null)
        {
            todayCalendar = new GregorianCalendar();
        }
        dateCalendar.setTimeInMillis(l);
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        if (dateCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR))
        {
            return DateUtils.formatDateRange(context, new Formatter(new StringBuilder(50), locale), l, l, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE).toString();
        } else
        {
            return getShortDateFormat(locale, flag).format(Long.valueOf(l));
        }
    }

    /**
     * Zero-length result that toArray returns for empty collections, so every such result is this
     * same instance.
     */
    public static final Object EMPTY_ARRAY[] = new Object[0];

}
