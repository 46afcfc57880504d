/*
 * Static helpers with no shared mutable state. They cover builders that append pieces and return
 * the text, Glance layout pairs wrapped in KeyValuePair, and code-to-name lookups for JSON tokens
 * and buffer-overflow modes. There are also small numeric helpers, plus two close routines that
 * release an object according to its runtime type.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.glance.appwidget.BoxChildSelector;
import androidx.glance.appwidget.ContainerInfo;
import androidx.glance.appwidget.ContainerSelector;
import androidx.glance.appwidget.LayoutInfo;
import androidx.glance.appwidget.LayoutSize;
import androidx.glance.appwidget.RowColumnChildSelector;
import androidx.glance.appwidget.SizeSelector;
import androidx.glance.unit.ColorProvider;
import androidx.sqlite.SQLiteStatement;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class EnumMapper {
    /**
     * Values 1 to 10 in order; copyFirst returns a prefix of it.
     */
    public static final int[] SEQUENCE = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * The exception's text stays in the caller's builder, and the whole builder is then written to
     * ErrorLog.
     */
    public static void appendLogException(StringBuilder sb, Exception e) {
        sb.append(e);
        ErrorLog.write(sb.toString());
    }

    /**
     * Pairs the selector with a LayoutInfo built from a. boxLayout does the same for box children,
     * and containerLayout uses ContainerInfo instead.
     */
    public static KeyValuePair rowColumnLayout(int a, RowColumnChildSelector b) {
        LayoutInfo info = new LayoutInfo(a);
        return new KeyValuePair(b, info);
    }

    /**
     * Returns the first size entries, so 3 gives {1, 2, 3}. A size above 10 makes System.arraycopy
     * throw IndexOutOfBoundsException, and a negative size throws NegativeArraySizeException at
     * allocation.
     */
    public static int[] copyFirst(int size) {
        int[] result = new int[size];
        System.arraycopy(
                SEQUENCE, 0, result, 0, size);
        return result;
    }

    public static void appendIoError(StringBuilder sb, String a, IOException e, String c) {
        sb.append(a);
        sb.append(e.toString());
        sb.append(c);
    }

    /**
     * A null fragment is appended as the text null.
     */
    public static String formatFragment(String a, Fragment b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append((Object) b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Codes 1 to 10, the same range as SEQUENCE, map to token names. Any other code returns the
     * string "null", not a null reference.
     */
    public static String jsonTokenName(int id) {
        switch (id) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Returns all of sb after appending, so any earlier text in the builder is included.
     * appendIntChar behaves the same way.
     */
    public static String appendChar(StringBuilder sb, String a, char c) {
        sb.append(a);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Computes (start - stop) * fraction + min, so (10, 4, 0.5, 1) gives 4.0.
     */
    public static float lerp(float start, float stop, float fraction, float min) {
        return (start - stop) * fraction + min;
    }

    /**
     * null maps to 1, true to 2 and false to 3.
     */
    public static int toTriState(Boolean a) {
        if (a == null) {
            return 1;
        }
        return a ? 2 : 3;
    }

    /**
     * Zero makes throw null raise a NullPointerException. Any other value, negatives included,
     * comes back one lower: 5 gives 4, and Integer.MIN_VALUE wraps to MAX_VALUE.
     */
    public static int checkedDecrement(int a) {
        if (a == 0) {
            throw null;
        }
        return a - 1;
    }

    /**
     * Logs the exception with flag d first, then returns a fresh builder seeded with e.
     */
    public static StringBuilder logErrorBuilder(Context a, String b, Exception c, boolean d, String e) {
        Diagnostics2.logThrowable(a, b, c, d);
        return new StringBuilder(e);
    }

    public static View bindTitleAndInflate(int a, TextView b, ViewGroup c, int d) {
        b.setText(ImageUtils.formatHashNumber(a));
        return ViewUtils.inflate(c, d);
    }

    /**
     * Null is ignored. Any non-null argument triggers one ErrorHelper.report call, and the
     * argument itself is not passed on.
     */
    public static void releaseIfNotNull(Object a) {
        if (a == null) {
            return;
        }
        ErrorHelper.report();
    }

    /**
     * The result starts with b, followed by the builder's text.
     */
    public static String prependBuilder(StringBuilder a, String b) {
        StringBuilder sb = new StringBuilder(b);
        sb.append((Object) a);
        return sb.toString();
    }

    /**
     * Uses int arithmetic that wraps on overflow; a hash of 7 with rhs 3 and factor 31 gives 310.
     */
    public static int combineHash(ColorProvider lhs, int rhs, int factor) {
        return (lhs.hashCode() + rhs) * factor;
    }

    /**
     * 1, 2 and 3 map to SUSPEND, DROP_OLDEST and DROP_LATEST; any other id returns the string
     * "null".
     */
    public static String bufferOverflowName(int id) {
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    return "null";
                } else {
                    return "DROP_LATEST";
                }
            } else {
                return "DROP_OLDEST";
            }
        } else {
            return "SUSPEND";
        }
    }

    /**
     * Pairs a SizeSelector built from both sizes with c as the value, and c may be null.
     */
    public static KeyValuePair sizeSelectorLayout(LayoutSize a, LayoutSize b, Integer c) {
        SizeSelector selector = new SizeSelector(a, b);
        return new KeyValuePair(selector, c);
    }

    public static String concatAll(String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static KeyValuePair boxLayout(int a, BoxChildSelector b) {
        LayoutInfo info = new LayoutInfo(a);
        return new KeyValuePair(b, info);
    }

    public static KeyValuePair containerLayout(int a, ContainerSelector b) {
        ContainerInfo info = new ContainerInfo(a);
        return new KeyValuePair(b, info);
    }

    public static StringBuilder newBuilder(String a) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        return sb;
    }

    public static String appendIntChar(StringBuilder b, int a, char c) {
        b.append(a);
        b.append(c);
        return b.toString();
    }

    /**
     * Appends whatever Color.న returns for color, then c.
     */
    public static void appendColor(long color, StringBuilder b, String c) {
        b.append((Object) ComposeBridge.colorToString(color));
        b.append(c);
    }

    /**
     * Dispatches on runtime type and the first match wins. AutoCloseable is closed, TypedArray
     * recycled, MediaMetadataRetriever and MediaDrm released, and anything else is reported
     * through ResourceWarning.reportUnsupported.
     */
    public static void closeCursor(Cursor closeable) {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService executor = (ExecutorService) closeable;
            if (executor != ForkJoinPool.commonPool()) {
                boolean interrupt;
                if (interrupt = executor.isTerminated()) {
                    interrupt = true;
                } else {
                    executor.shutdown();
                    boolean interrupted = false;
                    do {
                        try {
                            interrupt = executor.awaitTermination(1, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                interrupted = true;
                                executor.shutdownNow();
                            }
                            interrupt = false;
                        }
                    } while (!interrupt);
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            try { ((MediaMetadataRetriever) closeable).release(); } catch (java.io.IOException ignored) { // a failed release leaves nothing to close
            }
        } else if ((Object) closeable instanceof MediaDrm) {
            ((MediaDrm) (Object) closeable).release();
        } else {
            ResourceWarning.reportUnsupported();
        }
    }

    /**
     * Uses the same type dispatch and executor shutdown as closeCursor. Exceptions from close
     * propagate through the throws clause.
     */
    public static void closeStatement(SQLiteStatement closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService executor = (ExecutorService) closeable;
            if (executor != ForkJoinPool.commonPool()) {
                boolean interrupt;
                if (interrupt = executor.isTerminated()) {
                    interrupt = true;
                } else {
                    executor.shutdown();
                    boolean interrupted = false;
                    do {
                        try {
                            interrupt = executor.awaitTermination(1, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                interrupted = true;
                                executor.shutdownNow();
                            }
                            interrupt = false;
                        }
                    } while (!interrupt);
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if ((Object) closeable instanceof MediaDrm) {
            ((MediaDrm) (Object) closeable).release();
        } else {
            ResourceWarning.reportUnsupported();
        }
    }
}
