package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Pairs a history list with a current index and rejects any inconsistent pair in the constructor,
 * so every instance holds either an empty list with -1 or a non-empty list with an index inside
 * its bounds. Equality, hashing and text are built from both fields.
 */
public final class NavigationEventHistory
{
    public final List   mergedHistory;
    public final int    currentIndex;

    public NavigationEventHistory()
    {
        // Passes validation only if aik.ق is an empty list, since the index is -1.
        this(aik.ق, -1);
    }

    public NavigationEventHistory(List mergedHistory, int currentIndex)
    {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;

        // An empty list with index -1 skips the check. Otherwise ([a, b], 1) passes, while ([],
        // 0), ([a], -1) and ([a], 1) all throw.
        if (!mergedHistory.isEmpty() || currentIndex != -1)
        {
            boolean isValidSize = !((Collection) mergedHistory).isEmpty();

            if (!isValidSize || currentIndex < 0 || currentIndex >= ((Collection) mergedHistory).size())
            {
                throw new IllegalArgumentException(StringUtils3.format(
                    "Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: " +
                    "currentIndex = '", currentIndex, "', bounds = '").append(ArrayUtils.describe((Collection) mergedHistory)).append("'.").toString());
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
           if (other != null) {
              Class otherClass = other.getClass();
              // Compares exact classes rather than using instanceof; with the class final, the two
              // give the same result.
              if (NavigationEventHistory.class == otherClass) {
                 NavigationEventHistory history = (NavigationEventHistory)other;
                 if (this.currentIndex != history.currentIndex) {
                    return false;
                 }

                 if (!DebugLog.areEqual(this.mergedHistory, history.mergedHistory)) {
                    return false;
                 }

                 return true;
              }
           }

           return false;
        } else {
           return true;
        }
     }

     @Override
     public final int hashCode() {
        // Both fields compared in equals feed the hash, so equal histories hash alike; for
        // example, index 2 adds 62 to the list's hash.
        return this.mergedHistory.hashCode() + (this.currentIndex * 31);
     }

     @Override
     public final String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
     }
}
