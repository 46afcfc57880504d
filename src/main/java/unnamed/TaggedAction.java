/*
 * The search-menu listener of a list page, picked by kind. Kind 8: IgnoredAppsFragment's search
 * field filters its adapter's rows by label (an empty query clears the filter). Other kinds have
 * no owner here and throw.
 */
package unnamed;

public final class TaggedAction implements SearchQueryListener {
    public final Object target;
    public final byte kind;

    public TaggedAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void applyFilter(String text) {
        filter(text);
    }

    @Override
    public void clearFilter() {
        filter(null);
    }

    private void filter(String text) {
        if (this.kind != 8) {
            throw new IllegalStateException("TaggedAction kind " + this.kind);
        }
        AppListAdapter adapter = ((IgnoredAppsFragment) this.target).adapter;
        if (adapter != null) {
            adapter.getFilter().filter(text);
        }
    }
}
