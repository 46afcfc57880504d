/*
 * Stand-in for the Ref.FloatRef semanticsScrollBy (Compose foundation's Scrollable.kt) keeps: the distance
 * scrolled so far.
 */
package unnamed;

public final class ConsumedHolder {
    public float value;
}
