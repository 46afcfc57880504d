/*
 * Target of a DispatchReceiver of type 0: the broadcast only tells it to bring its state up to
 * date (update()); what it reads is its own business.
 */
package unnamed;

public interface ActivityAccessHelper {
    void update();
}
