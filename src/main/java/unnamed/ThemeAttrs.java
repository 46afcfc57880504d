package unnamed;

public abstract class ThemeAttrs {
    /**
     * Final fixes only the array reference. Its two entries can still be written.
     */
    public static final int[] ids = new int[] { 2130969272, 2130970239 };
}
