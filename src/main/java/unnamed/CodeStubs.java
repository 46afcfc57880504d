/*
 * Stands in for the code R8 put where it proved a branch dead (a callback list whose element type
 * has no instances, as in the copy of androidx.fragment's FragmentLifecycleCallbacksDispatcher in
 * ComponentHolder2): reaching it is an error.
 */
package unnamed;

public final class CodeStubs {
    private CodeStubs() {
    }

    public static void unreachable() {
        throw new AssertionError("unreachable code reached");
    }
}
