/*
 * Contract for a nested scroll participant: it reports whether it is active, runs a fling through
 * a scroll callback, adjusts scroll deltas, and may opt out of consuming flings.
 */
package unnamed;

public interface NestedScrollHandler {
  public boolean isActive();
  public java.lang.Object performFling(InputMode velocity, BinaryInvoker performScroll, kotlin.coroutines.Continuation completion);

  public float adjustScrollDelta(float delta);

  public default boolean shouldConsumeFling() {
    return true;
  }

  public default boolean shouldConsumePreFling() {
    return true;
  }
}
