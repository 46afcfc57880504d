/*
 * Stand-in for the library-private holder of a percentage that DispatchLambda2 kind 25 turns into a
 * fraction (75 -> 0.75).
 */
package unnamed;

public final class PercentHolder {
    public float value;
}
