/*
 * A loaded list of usage rows of a widget list; count is its number of rows.
 */
package unnamed;

public abstract class UsageList {
    public final int count;

    protected UsageList(int count) {
        this.count = count;
    }
}
