/*
 * Stand-in for the per-axis velocity spring of SpringPair: compute(velocity) gives the limited value
 * (here the velocity unchanged).
 */
package unnamed;

public class SpringAnimator {
    public float compute(float velocity) {
        return velocity;
    }
}
