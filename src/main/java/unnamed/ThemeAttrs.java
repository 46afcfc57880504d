package unnamed;

public abstract class ThemeAttrs {
    /**
     * Final fixes only the array reference. Its two entries can still be written.
     */
    public static final int[] ids = new int[] { 2130969272, 2130970239 };

    /** The same array under the name the dialog helpers read (a class-init access). */
    public static final int[] ATTRS = ids;

    /** A boolean attribute of the context's theme, or defaultValue when the theme does not set it (ThemeUtils.resolveBoolean). */
    public static boolean getBoolean(android.content.Context context, int attr, boolean defaultValue) {
        return ThemeUtils.resolveBoolean(context, attr, defaultValue);
    }

    /** The wide (tablet) row look of LocationPermissionAdapter: DisplayUtils2.isTablet. */
    public static boolean isWideLayout(android.content.Context context) {
        return DisplayUtils2.isTablet(context);
    }

    /** Whether the system (dynamic) colours can be offered (the display page's sys_colors switch): ThemeUtils.isDynamicColorSupported. */
    public static boolean isAvailable() {
        return ThemeUtils.isDynamicColorSupported();
    }

    /** The object PendingTask acts on: kind 0 resets it, kind 1 (after a failure) clears it. */
    public Helper helper;

    /** PendingTask's helper role: reset() and clear(). */
    public interface Helper {
        void reset();

        void clear();
    }
}
