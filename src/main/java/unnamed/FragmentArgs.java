/*
 * Argument keys of the pager pages. ARG_SECTION (boolean) tells a two-page log pager's page which
 * half it shows: true for the first page (main log), false for the second (background log).
 */
package unnamed;

public final class FragmentArgs {
    public static final String ARG_SECTION = FragmentArgs.class.getName() + ".section";

    private FragmentArgs() {
    }
}
