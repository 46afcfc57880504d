/*
 * Array and list helpers (lists of array elements, the size of an iterable when it is a
 * collection, overflow failures), bind-view delegates for fragments and holders, and a toast.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ArrayUtils {

    private ArrayUtils() {
    }

    // ---- lists of array elements ----

    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }

    public static List of(Object[] array) {
        return Arrays.asList(array);
    }

    public static ArrayList newArrayList(Object[] array) {
        return new ArrayList(Arrays.asList(array));
    }

    public static ArrayList asMutableList(Object[] array) {
        return new ArrayList(Arrays.asList(array));
    }

    public static ArrayList listOf(Object[] array) {
        return new ArrayList(Arrays.asList(array));
    }

    public static List mutableListOf(Object[] array) {
        return new ArrayList(Arrays.asList(array));
    }

    public static List listOfStrings(Object a, Object b) {
        return Arrays.asList(a, b);
    }

    public static List listOfItems(Object a, Object b) {
        return Arrays.asList(a, b);
    }

    /** A new, empty list to build points (or other items) into. */
    public static ArrayList createPointList() {
        return new ArrayList();
    }

    public static ArrayList newPointList() {
        return new ArrayList();
    }

    public static ArrayList copyOf(Collection items) {
        return new ArrayList(items);
    }

    /** kotlin listOf(vararg): a fixed-size list view of the array (a saver's saved form). */
    public static java.util.List copy(Object[] items) {
        return java.util.Arrays.asList(items);
    }

    public static String describe(Collection items) {
        return String.valueOf(items);
    }

    // ---- sizes ----

    /** The size of a collection, else the default (a capacity hint). */
    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static int capacityOf(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int transformSize(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int capacityFor(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int sizeOf(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int computeCapacity(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int withCapacity(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int createList(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int size(Collection items) {
        return items.size();
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    // ---- bind-view delegates ----

    public static ViewFinder createViewFinder(Object owner, int id) {
        return new ViewFinder(id);
    }

    public static ViewFinder bindView(Object owner, int id) {
        return new ViewFinder(id);
    }

    public static ViewFinder viewOf(Object owner, int id) {
        return new ViewFinder(id);
    }

    public static ViewProperty findView(Object owner, int id) {
        return new ViewProperty(id);
    }

    // ---- messages ----

    /** A long toast with the message, shown from any thread. */
    public static void showMessage(final Context context, final String message) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** The toast setStatus shows last; a new status replaces it. */
    public static Toast statusToast;

    /**
     * The status line of the automatic backup and export: cancels the status shown before and,
     * for a non-null message, shows it as a long toast (from any thread). null only clears.
     */
    public static void setStatus(final Context context, final String message) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (statusToast != null) {
                    statusToast.cancel();
                    statusToast = null;
                }
                if (message != null) {
                    statusToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
                    statusToast.show();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
