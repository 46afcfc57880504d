/*
 * bindView(id): a lazily looked-up view of the fragment (or dialog fragment) the property is read
 * on, for fields the decompiled fragments declare as view delegates.
 */
package unnamed;

public final class DebugUtils {
    private DebugUtils() {
    }

    public static LifecycleViewBinder bindView(int id) {
        return new LifecycleViewBinder(id);
    }
}
