/*
 * AppUsageFragment2's usage view model's data watcher (RangeSelector(model, 204)): a
 * BeginTimeListener under the name the fragment adds to its view lifecycle; flags 204 leave the
 * usage, high-usage and high-category-usage URIs watched, so new usage rows reload the day's cards.
 */
package unnamed;

public class RangeSelector extends BeginTimeListener {
    public RangeSelector(Refresher owner, int flags) {
        super(owner, flags);
    }
}
