/*
 * Collection helpers in the manner of the Kotlin collection functions: first/last, copies and
 * read-only views, plus/minus, joinToString with the builder's defaults (bits of mask: 1 separator,
 * 2 prefix, 4 postfix, 8 limit, 16 truncation text, 32 transform not given), and primitive arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static Object getFirst(List list) {
        return first(list);
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** The element at the index, or null when the index is out of range. */
    public static Object getAt(List list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static void sort(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    public static void sortWith(List list, Comparator comparator) {
        sort(list, comparator);
    }

    /** A read-only set of the elements (in iteration order). */
    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object o : items) {
            set.add(o);
        }
        switch (set.size()) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(set.iterator().next());
            default:
                return Collections.unmodifiableSet(set);
        }
    }

    public static Set toReadOnlySet(Iterable items) {
        return toSet(items);
    }

    /** A mutable copy (a set for a set, else a list). */
    public static Collection copyOf(Iterable items) {
        if (items instanceof Set) {
            return new LinkedHashSet((Set) items);
        }
        return toMutableList(items);
    }

    public static List toMutableList(Iterable items) {
        if (items instanceof Collection) {
            return new ArrayList((Collection) items);
        }
        ArrayList list = new ArrayList();
        for (Object o : items) {
            list.add(o);
        }
        return list;
    }

    public static List toList(Iterable items) {
        return Collections.unmodifiableList(toMutableList(items));
    }

    public static List immutableCopy(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }

    public static List asList(Object[] array) {
        return java.util.Arrays.asList(array);
    }

    public static List drop(Iterable items, int n) {
        ArrayList out = new ArrayList();
        int i = 0;
        for (Object o : items) {
            if (i++ >= n) {
                out.add(o);
            }
        }
        return out;
    }

    public static void addAll(Collection target, Iterable items) {
        if (items instanceof Collection) {
            target.addAll((Collection) items);
        } else {
            for (Object o : items) {
                target.add(o);
            }
        }
    }

    public static boolean containsElement(Iterable items, Object element) {
        if (items instanceof Collection) {
            return ((Collection) items).contains(element);
        }
        for (Object o : items) {
            if (o == null ? element == null : o.equals(element)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsValue(Collection items, Object element) {
        return items.contains(element);
    }

    /** True when the two share at least one element. */
    public static boolean intersects(Iterable a, Iterable b) {
        for (Object o : a) {
            if (containsElement(b, o)) {
                return true;
            }
        }
        return false;
    }

    public static List plus(Collection items, Object element) {
        ArrayList out = new ArrayList(items.size() + 1);
        out.addAll(items);
        out.add(element);
        return out;
    }

    public static List withoutKey(Collection items, Object element) {
        return plus(items, element);
    }

    public static List concat(Collection items, Iterable more) {
        ArrayList out = new ArrayList(items);
        addAll(out, more);
        return out;
    }

    /** The elements without the first one equal to element. */
    public static List minus(Iterable items, Object element) {
        ArrayList out = new ArrayList();
        boolean removed = false;
        for (Object o : items) {
            if (!removed && (o == null ? element == null : o.equals(element))) {
                removed = true;
                continue;
            }
            out.add(o);
        }
        return out;
    }

    public static int[] toIntArray(Collection<? extends Number> items) {
        int[] out = new int[items.size()];
        int i = 0;
        for (Number n : items) {
            out[i++] = n.intValue();
        }
        return out;
    }

    public static boolean[] toBooleanArray(Collection<Boolean> items) {
        boolean[] out = new boolean[items.size()];
        int i = 0;
        for (Boolean b : items) {
            out[i++] = b;
        }
        return out;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // ---- joinToString ----

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      int limit, Function1 transform, int mask) {
        if ((mask & 1) != 0 || separator == null) {
            separator = ", ";
        }
        if ((mask & 2) != 0 || prefix == null) {
            prefix = "";
        }
        if ((mask & 4) != 0 || postfix == null) {
            postfix = "";
        }
        if ((mask & 8) != 0) {
            limit = -1;
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder(prefix);
        int count = 0;
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            if (++count > 1) {
                sb.append(separator);
            }
            if (limit >= 0 && count > limit) {
                sb.append("...");
                break;
            }
            Object shown = transform != null ? transform.invoke(o) : o;
            if (shown instanceof CharSequence) {
                sb.append((CharSequence) shown);
            } else if (shown instanceof Character) {
                sb.append(((Character) shown).charValue());
            } else {
                sb.append(shown);
            }
        }
        sb.append(postfix);
        return sb.toString();
    }

    public static String joinToString$default(Iterable items, CharSequence separator, CharSequence prefix,
                                              CharSequence postfix, int limit, Function1 transform, int mask) {
        return joinToString(items, separator, prefix, postfix, limit, transform, mask);
    }

    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                              int limit, Function1 transform, int mask) {
        return joinToString(items, separator, prefix, postfix, limit, transform, mask);
    }
}
