/*
 * Callback that receives the new index whenever the index changes.
 */
package unnamed;

public interface IndexListener {
    void onIndexChanged(int newIndex);
}
