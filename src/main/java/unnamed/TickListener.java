/*
 * Told of each animation/scroll tick (ScrollEventListener gives it an empty default).
 */
package unnamed;

public interface TickListener {
    void onTick(long tickTime);
}
