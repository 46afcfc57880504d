/*
 * Argument keys shared by the dashboard's summary cards (HeaderFragment, SummaryFragment).
 */
package unnamed;

public final class SummaryArgs {
    /** Long: the day the card shows. */
    public static final String ARG_TIME = SummaryArgs.class.getName() + ".t";

    private SummaryArgs() {
    }
}
