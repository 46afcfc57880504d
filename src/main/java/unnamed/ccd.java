/*
 * Abstract reader base that tracks the nesting path through parallel arrays. 虪 holds the scope
 * kind at each depth, 羻 the name and 籦 the index, and 灚 is the current depth. 欘 pushes a scope and
 * grows all three arrays together. 靋 renders the stack as a path, which 罏 appends to its error
 * messages.
 */
package unnamed;

import java.io.Closeable;
import java.util.Arrays;

public abstract class ccd implements Closeable {
    // Escape sequences for control characters, the double quote and the backslash.
    public static final String[] 贙 = new String[128];
    public int 灚;
    public int[] 籦;
    public String[] 羻;
    public int[] 虪;

    static {
        String[] strArr = 贙;
        for (int i = 0; i <= 31; i++) {
            strArr[i] = String.format("\\u%04x", Integer.valueOf(i));
        }
        strArr[34] = "\\\"";
        strArr[92] = "\\\\";
        strArr[9] = "\\t";
        strArr[8] = "\\b";
        strArr[10] = "\\n";
        strArr[13] = "\\r";
        strArr[12] = "\\f";
    }

    public abstract String ي();

    public abstract void న();

    public abstract boolean ゲ();

    public abstract void セ();

    public abstract int 劙();

    public abstract void 孌();

    public final void 欘(final int scope) {
        int depth = this.灚;
        int[] stack = this.虪;
        if (depth == stack.length) {
            // Capacity doubles whenever the stack is full. A push that finds it full at 256
            // entries throws instead of growing further.
            if (depth == 256) {
                throw new ExecutorException("Nesting too deep at ".concat(靋()), 0);
            }
            // All three arrays grow together so that any depth i stays a valid index into each of
            // them.
            this.虪 = Arrays.copyOf(stack, stack.length * 2);
            String[] pathNames = this.羻;
            this.羻 = Arrays.copyOf(pathNames, pathNames.length * 2);
            int[] pathIndices = this.籦;
            this.籦 = Arrays.copyOf(pathIndices, pathIndices.length * 2);
        }
        int[] stack2 = this.虪;
        int i = this.灚;
        // The post-increment writes the scope at the old depth and then raises 灚 by one.
        this.灚 = i + 1;
        stack2[i] = scope;
    }

    public abstract void 欞();

    public abstract boolean 穰();

    public final void 罏(final String message) {
        // throwUnchecked throws by itself, so the outer throw never runs.
        throw throwUnchecked(new OutputSpaceException(StringUtils2.concatBuilder(message, " at path ").append(靋()).toString()));
    }

    public abstract int 蠸(BillingClientHolder options);

    public abstract int 襶();

    public abstract void 鐼();

    // Builds the location in the document, e.g. $.name[0].
    public final String 靋() {
        int size = this.灚;
        int[] stack = this.虪;
        String[] pathNames = this.羻;
        int[] pathIndices = this.籦;
        StringBuilder sb = new StringBuilder("$");
        for (int i = 0; i < size; i++) {
            int scope = stack[i];
            // Scopes 1 and 2 add [index] and scopes 3 to 5 add .name, skipping a null name. Any
            // other scope adds nothing. For example, a stack of {1, 3} with index 0 and name "a"
            // gives $[0].a.
            if (scope != 1 && scope != 2) {
                if (scope == 3 || scope == 4 || scope == 5) {
                    sb.append('.');
                    String str = pathNames[i];
                    if (str != null) {
                        sb.append(str);
                    }
                }
            } else {
                sb.append('[');
                sb.append(pathIndices[i]);
                sb.append(']');
            }
        }
        return sb.toString();
    }

    public abstract double 韡();

    public abstract void 鷾();

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws T {
        // Because of type erasure the cast to T is never checked, so any Throwable, even a checked
        // one, propagates unchanged.
        throw (T) throwable;
    }
}
