/*
 * Single-method callback that receives two Entry values in one call.
 */
package unnamed;

public interface BiCallback {
    void onPairChanged(Entry first, Entry second);
}
