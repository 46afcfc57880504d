/*
 * Static helpers, mostly for building strings from fixed parts and ints. The rest cover closing
 * resources, simple hashing, making ClassCastExceptions, dimension conversion, one-entry Bundles
 * and Calendar times. Each method stands alone and none keeps state between calls. Several append
 * to a StringBuilder the caller passes in, so that builder keeps the added text afterwards.
 */
package unnamed;

import java.util.LinkedHashMap;

import dramerex.gq0;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class StringUtils2 {
    /**
     * Appends both strings to the caller's builder and returns the builder's entire text,
     * including anything it held before.
     */
    public static String appendPair(final StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        str = sb.toString();
        return str;
    }

    /**
     * Stores mapValue in the first map but wraps the second map in the LinkedMapWrapper. The put happens before
     * the wrapper is built.
     */
    public static LinkedMapWrapper putAndWrap(final LinkedHashMap linkedHashMap, final String s, final MapValue mapValue, final LinkedHashMap linkedHashMap2) {
        linkedHashMap.put(s, mapValue);
        return new LinkedMapWrapper(linkedHashMap2);
    }

    /**
     * Any non-null argument is closed by the first check, because the declared type is already
     * AutoCloseable. A null argument fails every instanceof test that follows.
     */
    public static void closeResource(final AutoCloseable autoCloseable) throws Exception {
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
            return;
        }
        if (autoCloseable instanceof ExecutorService) {
            if (autoCloseable != ForkJoinPool.commonPool()) {
                final ExecutorService executorService = (ExecutorService)autoCloseable;
                boolean b = executorService.isTerminated();
                if (!b) {
                    executorService.shutdown();
                    boolean b2 = false;
                    while (!b) {
                        try {
                            b = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        }
                        catch (InterruptedException ex) {
                            if (!b2) {
                                executorService.shutdownNow();
                                b2 = true;
                            }
                        }
                    }
                    if (b2) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        else if (autoCloseable instanceof TypedArray) {
            ((TypedArray)autoCloseable).recycle();
        }
        else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever)autoCloseable).release();
        }
        else {
            if (autoCloseable instanceof MediaDrm) {
                ((MediaDrm)autoCloseable).release();
                return;
            }
            ResourceWarning.unsupported();
        }
    }

    /**
     * Returns the builder's full content after the three appends, not just the parts added here.
     */
    public static String appendTriple(final StringBuilder sb, final String str, final String str2, final String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Dereferences the object first, so a null argument throws NullPointerException instead of
     * returning the exception. The returned exception has no message.
     */
    public static ClassCastException castFailure(final Object o) {
        o.getClass();
        return new ClassCastException();
    }

    /**
     * Returns the builder without calling toString, so the caller can keep appending.
     */
    public static StringBuilder newStringBuilder(final String s, final String s2, final String s3, final String s4, final String s5) {
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * The int goes after the prefix. For example, 5 and "id=" give "id=5".
     */
    public static String intConcat(final int n, final String s) {
        final StringBuilder sb = new StringBuilder(s);
        sb.append(n);
        return sb.toString();
    }

    /**
     * Adds the string's hash to n and multiplies the sum by n2. For example, n of 1 and n2 of 31
     * give 31 * (1 + s.hashCode()). Int overflow wraps silently.
     */
    public static int hashCombine(final int n, final int n2, final String s) {
        return n2 * (n + s.hashCode());
    }

    /**
     * n is a TypedValue unit code and n2 is a size in that unit. The result is in pixels for the
     * context's display metrics.
     */
    public static float applyDimension(final Context context, final int n, final float n2) {
        return TypedValue.applyDimension(n, n2, context.getResources().getDisplayMetrics());
    }

    /**
     * Produces s, n, s2, n2, s3 in that order and leaves the builder open for more appends.
     */
    public static StringBuilder buildMixed(final int n, final String s, final int n2, final String s2, final String s3) {
        return new StringBuilder(s).append(n).append(s2).append(n2).append(s3);
    }

    /**
     * Puts the int between the two strings. For example, 3, "[" and "]" give "[3]".
     */
    public static String concatWithInt(final int n, final String s, final String s2) {
        final StringBuilder sb = new StringBuilder(s);
        sb.append(n);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * Reads element n first, so an out-of-range index or a null element throws before any
     * exception object is created.
     */
    public static ClassCastException listCastFailure(final int n, final ArrayList list) {
        list.get(n).getClass();
        return new ClassCastException();
    }

    public static String concatStrings(final String s, final String s2, final String s3, final String s4, final String s5) {
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5).toString();
    }

    /**
     * Joins the five parts and passes the resulting text to gq0.b.
     */
    public static void logConcat(final String s, final String s2, final String s3, final String s4, final String s5) {
        gq0.b(new StringBuilder(s).append(s2).append(s3).append(s4).append(s5).toString());
    }

    /** concat3 under the name the billing-init step calls. */
    public static String join(final String s, final String s2, final String s3) {
        return concat3(s, s2, s3);
    }

    public static String concat3(final String s, final String s2, final String s3) {
        return new StringBuilder(s).append(s2).append(s3).toString();
    }

    /**
     * new StringBuilder(s) throws NullPointerException for a null first part. concatPair instead
     * turns a null part into "null".
     */
    public static String concat2(final String s, final String s2) {
        return new StringBuilder(s).append(s2).toString();
    }

    public static void appendAll4(final StringBuilder sb, final String str, final String str2, final String str3, final String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Drops n2 characters from the start and n characters from the end. For example, (1, 2,
     * "abcdef") gives "cde". It throws when n plus n2 exceeds the length.
     */
    public static String substringTrimEnd(final int n, final int n2, final String s) {
        return s.substring(n2, s.length() - n);
    }

    /**
     * Appends to the caller's builder and returns its entire text.
     */
    public static String appendIntAndString(final StringBuilder sb, final int i, final String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Same as appendIntAndString with the order reversed: the string first, then the int.
     */
    public static String appendStringAndInt(final StringBuilder sb, final String str, final int i) {
        sb.append(str);
        sb.append(i);
        return sb.toString();
    }

    /**
     * Each int follows its string: s, n, s2, n2. For example, 1, 2, "a", "b" give "a1b2".
     */
    public static String concatIntsAndStrings(final int n, final int n2, final String s, final String s2) {
        return new StringBuilder(s).append(n).append(s2).append(n2).toString();
    }

    /**
     * Same scheme as hashCombine, but uses Long.hashCode, which XORs the high and low halves, in
     * place of a string hash.
     */
    public static int hashLong(final int n, final long n2, final int n3) {
        return n3 * (n + Long.hashCode(n2));
    }

    /**
     * Starts from an empty builder, so a null argument appends as "null" instead of throwing.
     */
    public static StringBuilder concatBuilder(final String s, final String s2) {
        return new StringBuilder().append(s).append(s2);
    }

    /**
     * Returns a new Bundle that holds only this one boolean.
     */
    public static Bundle bundleBoolean(final String s, final boolean b) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(s, b);
        return bundle;
    }

    /**
     * Advances the iterator by one element and dereferences that element. An exhausted iterator or
     * a null element throws first.
     */
    public static ClassCastException nextCastFailure(final Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * Computes (n - n2) / n3 + n4 using integer division, which truncates toward zero. For
     * example, (250, 50, 60, 1) gives 200 / 60 = 3, plus 1 = 4. An n3 of 0 throws
     * ArithmeticException.
     */
    public static long scaledOffset(final long n, final long n2, final long n3, final long n4) {
        return (n - n2) / n3 + n4;
    }

    /**
     * Sets two fields on the caller's calendar, which keeps the change, then reads the resulting
     * time in millis. If both calls name the same field, the second set wins.
     */
    public static long calendarMillis(final Calendar calendar, final int n, final int n2, final int n3, final int n4) {
        calendar.set(n, n2);
        calendar.set(n3, n4);
        return calendar.getTimeInMillis();
    }

    /**
     * String concatenation turns a null part into "null" instead of throwing.
     */
    public static String concatPair(final String s, final String s2) {
        return s + s2;
    }

    public static String concatTriple(final String s, final String s2, final String s3) {
        return s + s2 + s3;
    }

    public static String concat(final String a, final String b, final String c) {
        return a + b + c;
    }

    /** A Bundle holding one boolean (the page-flag arguments of TabPagerAdapter2). */
    public static Bundle bundleOfBoolean(final String key, final boolean value) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    /** The text as a String, "" for null. */
    public static String toStringOrEmpty(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /** The three strings joined (UsageReportHelper's start-service failure log). */
    public static String concatStrings(final String s, final String s2, final String s3) {
        return new StringBuilder(String.valueOf(s)).append(s2).append(s3).toString();
    }

    /** The name followed by the suffix (the windows' extra keys: name + ".t"). */
    public static String appendSuffix(final String name, final String suffix) {
        return name + suffix;
    }

    /** Appends both strings to the builder and returns its whole text. */
    public static String buildWith(final StringBuilder sb, final String s, final String s2) {
        return sb.append(s).append(s2).toString();
    }

    /** prefix + value + suffix (the message builders of the copied parsers). */
    public static String surround(final String prefix, final String value, final String suffix) {
        return prefix + value + suffix;
    }

    /** A range in words, e.g. joinRange(2, 4, "between ", " and ") gives "between 2 and 4". */
    public static String joinRange(final int from, final int to, final String prefix, final String separator) {
        return prefix + from + separator + to;
    }

    /** The text, "" for null (AutofillValue text of AndroidApiCompat). */
    public static String normalizeText(final String text) {
        return text == null ? "" : text;
    }

    /** One step of a data-class hash: (acc + hash of the nullable value) * factor. */
    public static int mix(int acc, int factor, String value) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }
}
