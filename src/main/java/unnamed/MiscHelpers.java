/*
 * Static helpers used across the app: mapping small int codes to display names and small string
 * builders and transforms. The name mappers share one rule: an unknown code gives the four-letter
 * string "null", never a null reference.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.glance.appwidget.RowColumnChildSelector;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class MiscHelpers {
    /**
     * Only 1 to 4 have names; for example 3 gives "Expand" and 0 gives "null".
     */
    public static String sizeModeName(int v) {
        if (v == 1) {
            return "Wrap";
        }
        return v == 2 ? "Fixed" : v == 3 ? "Expand" : v == 4 ? "MatchParent" : "null";
    }

    /**
     * The exception text is added to the caller's builder, and the whole accumulated content is
     * then logged, so sb stays changed after the call.
     */
    public static void logException(StringBuilder sb, Exception e) {
        sb.append(e);
        ExportHelper.appendLog(sb.toString());
    }

    /**
     * Linear mapping; for example x=5, inMin=2, scale=3, outMin=10 gives 10 + (5-2)*3 = 19.
     */
    public static float scaleAndOffset(float x, float inMin, float scale, float outMin) {
        return outMin + ((x - inMin) * scale);
    }

    /**
     * Upper-cases only the first letter and skips any leading non-letters, so "1abc" becomes
     * "1Abc". If that letter is already upper case, if there is no letter, or if the string is
     * empty, the same input object is returned.
     */
    public static String capitalize(String input) {
        int len = input.length();
        for (int i = 0; i < len; i++) {
            char c = input.charAt(i);
            if (!(!Character.isLetter(c))) {
                if (!Character.isUpperCase(c)) {
                    char upper = Character.toUpperCase(c);
                    // At index 0 the char is joined to the rest by string concatenation; further
                    // in, the prefix before i is kept and only that one char is replaced.
                    return i == 0 ? upper + input.substring(1) : new StringBuilder(input.substring(0, i)).append(upper).append(input.substring(i + 1)).toString();
                }
                return input;
            }
        }
        return input;
    }

    /**
     * The order is swapped: right goes into the first slot of the pair and the ContainerInfo built
     * from left into the second.
     */
    public static Pair3 pairWithContainerInfo(int left, androidx.glance.appwidget.ContainerSelector right) {
        ContainerInfo info = new ContainerInfo(left);
        return new Pair3(right, info);
    }

    /**
     * Codes 1 to 10 map to token names; anything else gives "null".
     */
    public static String jsonTokenName(int token) {
        switch (token) {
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
     * The name is only passed to ArgChecks.verify. The SnippetException is built with code 5
     * whatever the name is, and it is returned, not thrown.
     */
    public static SnippetException fromName(String name) {
        Checks.checkNotNull(name);
        return new SnippetException((byte) 5);
    }

    public static Pair3 pairSelectorWithLayoutInfo(int left, RowColumnChildSelector right) {
        LayoutInfo info = new LayoutInfo(left);
        return new Pair3(right, info);
    }

    /**
     * 1 gives LEGACY, 2 gives LATEST, anything else gives "null".
     */
    public static String policyName(int policy) {
        if (policy == 1) {
            return "LEGACY";
        }
        return policy == 2 ? "LATEST" : "null";
    }

    /**
     * The instanceof chain is tested top to bottom. The first match decides the release call. A
     * null argument fails every test and reaches the final else branch.
     */
    public static void closeQuietly(Cursor cursor) {
        try {
            if (cursor instanceof AutoCloseable) {
                cursor.close();
            } else if (cursor instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) cursor;
                // The shared common pool is never shut down.
                if (service != ForkJoinPool.commonPool()) {
                    boolean terminated = service.isTerminated();
                    if (!terminated) {
                        service.shutdown();
                        boolean interrupted = false;
                        // The one-day wait repeats until the service reports termination, so this
                        // call can block for as long as tasks keep running.
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                // Only the first interrupt escalates to shutdownNow. Later
                                // interrupts are ignored and the loop keeps waiting.
                                if (!interrupted) {
                                    service.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        // The interrupt is swallowed while waiting and restored here, so callers
                        // still see the thread's interrupted status.
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else if (cursor instanceof TypedArray) {
                ((TypedArray) cursor).recycle();
            } else if (cursor instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) cursor).release();
            } else if ((Object) cursor instanceof MediaDrm) {
                ((MediaDrm) (Object) cursor).release();
            } else {
                KeyFactoryFn.unsupported();
            }
        } catch (Throwable e) {
            // The caught Throwable leaves as-is, with no wrapping, even when it is a checked
            // exception.
            throw rethrow(e);
        }
    }

    /**
     * Codes 1 to 5 map to phases; anything else gives "null".
     */
    public static String measureStateName(int state) {
        switch (state) {
            case 1:
                return "Measuring";
            case 2:
                return "LookaheadMeasuring";
            case 3:
                return "LayingOut";
            case 4:
                return "LookaheadLayingOut";
            case 5:
                return "Idle";
            default:
                return "null";
        }
    }

    /**
     * The item goes first and the LayoutInfo built from left goes second.
     */
    public static Pair3 pairWithLayoutInfo(int left, androidx.glance.appwidget.LayoutType item) {
        LayoutInfo info = new LayoutInfo(left);
        return new Pair3(item, info);
    }

    /**
     * The ints go between the parts; for example (3, "a", 4, "b", "c") gives "a3b4c".
     */
    public static String joinParts(int x, String part1, int y, String part2, String part3) {
        return new StringBuilder(part1).append(x).append(part2).append(y).append(part3).toString();
    }

    /**
     * Logs first, then hands back a fresh builder seeded with prefix for the caller to continue.
     */
    public static StringBuilder logAndBuild(Context context, String message, Exception error, boolean flag, String prefix) {
        DebugLog.log(context, message, error, flag);
        return new StringBuilder(prefix);
    }

    /**
     * The result is prefix, then err.toString(), then msg, appended to the caller's builder.
     */
    public static void appendIoError(StringBuilder sb, String prefix, IOException err, String msg) {
        sb.append(prefix);
        sb.append(err.toString());
        sb.append(msg);
    }

    /**
     * The prefix comes first; a null value appends as "null".
     */
    public static String appendObject(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Puts sep before every upper-case char except when nothing has been written yet. Case is
     * kept, so "fooBar" with '_' gives "foo_Bar" and "ABc" gives "A_Bc".
     */
    public static String separateCamelCase(String v, char sep) {
        StringBuilder res = new StringBuilder();
        int len = v.length();
        for (int i = 0; i < len; i++) {
            char c = v.charAt(i);
            if (Character.isUpperCase(c) && res.length() != 0) {
                res.append(sep);
            }
            res.append(c);
        }
        return res.toString();
    }

    /**
     * step may be null; it is stored next to the range unchanged.
     */
    public static Pair3 wrapRange(int start, int end, Integer step) {
        kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(start, end);
        return new Pair3(range, step);
    }

    /**
     * Same code-to-name table as jsonTokenName.
     */
    public static String jsonTokenLabel(int kind) {
        switch (kind) {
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
     * Returns the builder, not a String, so the caller can keep appending.
     */
    public static StringBuilder buildFloatString(String prefix, float first, String middle, float second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    /**
     * Logs the five values one by one, in argument order.
     */
    public static void logAll(int i1, int i2, int i3, int i4, int i5) {
        CompletableHelper.log(i1);
        CompletableHelper.log(i2);
        CompletableHelper.log(i3);
        CompletableHelper.log(i4);
        CompletableHelper.log(i5);
    }

    public static String appendFragment(String prefix, androidx.fragment.app.Fragment value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * The cast to T is erased, so the Throwable is thrown unwrapped. The declared RuntimeException
     * return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
