/*
 * Small list and string helpers: two functions that always throw, and a joinToString whose mask
 * bits select default arguments.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;

public abstract class ListStringsKt {
    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static final Void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static String joinToString(List list, String separator, Function1 transform, int mask) {
        // Mask bit 1 forces ", ", bit 2 drops the "[\n\t" prefix, bit 4 drops the "\n]" postfix,
        // and bit 32 discards the transform. Bit 2 and bit 4 each act on their own. For example,
        // [a, b] with mask 1 gives "[\n\ta, b\n]", and with mask 7 gives "a, b".
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        String prefix = (mask & 2) != 0 ? "" : "[\n\t";
        String postfix = (mask & 4) == 0 ? "\n]" : "";
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object obj = list.get(index);
            // The separator goes before every element after the first, so an empty list yields
            // only the prefix and postfix.
            if (++count > 1) {
                sb.append((CharSequence) separator);
            }
            if (transform != null) {
                // The transform must return a CharSequence or null.
                sb.append((CharSequence) transform.invoke(obj));
            } else if ((obj instanceof CharSequence) || obj == null) {
                // A null element goes through append(CharSequence), which writes "null".
                sb.append((CharSequence) obj);
            } else if (obj instanceof Character) {
                sb.append(((Character) obj).charValue());
            } else {
                sb.append((CharSequence) obj.toString());
            }
        }
        sb.append((CharSequence) postfix);
        return sb.toString();
    }
}
