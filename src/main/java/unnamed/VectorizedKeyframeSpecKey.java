/*
 * Value key that pairs an animation vector with an easing; two keys are equal when both parts are
 * equal. The fixed arc mode of zero shown by toString also enters hashCode as a constant term.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;

public final class VectorizedKeyframeSpecKey {
    public final AnimationVector vectorValue;
    public final Dispatcher easing;

    public VectorizedKeyframeSpecKey(
            AnimationVector vectorValue,
            Dispatcher easing
    ) {
        this.vectorValue = vectorValue;
        this.easing = easing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof VectorizedKeyframeSpecKey) {
            VectorizedKeyframeSpecKey entry = (VectorizedKeyframeSpecKey) other;
            return DebugLog.equal(vectorValue, entry.vectorValue) &&
                    DebugLog.equal(easing, entry.easing);
        }

        return false;
    }

    @Override
    public final String toString() {
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + vectorValue + ", easing=" + easing + ", arcMode=ArcMode(value=0))";
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashing needs them non-null. For example, part hashes 1
        // and 2 give (1 * 31 + 2) * 31 + 0 = 1023.
        int hash = vectorValue.hashCode();
        hash = hash * 31 + easing.hashCode();
        hash = hash * 31 + Integer.hashCode(0);
        return hash;
    }
}
