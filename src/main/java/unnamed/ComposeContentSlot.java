/*
 * Callback that renders content into a ContentHost, given change flags.
 */
package unnamed;

public interface ComposeContentSlot {
    void render(ContentHost host, int changed);
}
