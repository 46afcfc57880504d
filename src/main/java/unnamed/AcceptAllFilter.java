/*
 * Singleton filter that accepts every context it is given.
 */
package unnamed;

public final class AcceptAllFilter extends PredicateFilter {
    public final static Filters predicate;
    public static final AcceptAllFilter INSTANCE;

    public AcceptAllFilter(){
    }

    static {
        AcceptAllFilter calendarDays = new AcceptAllFilter();
        INSTANCE = calendarDays;
        // The static predicate is set from FilterDefaults.DEFAULT when the class loads, after
        // INSTANCE.
        predicate = FilterDefaults.DEFAULT;
    }

    @Override
    public final boolean accept(ana context) {
        // Always true, whatever the context.
        return !false;
    }
}
