/*
 * Defines a two-step contract: first measure a duration from an initial value, a target value and
 * an initial velocity, then build a MotionVector for that duration. measureAndBuild chains the two
 * steps, so implementers supply measure and build.
 */
package unnamed;

public interface SizeResolver {

    // Builds the result for the duration measured from the same values.
    default MotionVector measureAndBuild(MotionVector initialValue,
                          MotionVector targetValue, MotionVector initialVelocityVector) {
        long measuredDuration = measure(initialValue, targetValue, initialVelocityVector);
        // The same three vectors that measure saw go to build, so the duration always matches the
        // inputs it is used with.
        return build(measuredDuration, initialValue, targetValue, initialVelocityVector);
    }

    long measure(MotionVector initialValue, MotionVector targetValue,
                 MotionVector initialVelocityVector);

    MotionVector buildWith(long duration, MotionVector initialValue, MotionVector targetValue,
                       MotionVector initialVelocityVector);
    boolean isReady();

    MotionVector build(long duration, MotionVector initialValue, MotionVector targetValue,
                       MotionVector initialVelocityVector);
}
