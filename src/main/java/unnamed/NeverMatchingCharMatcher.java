/*
 * A character matcher that rejects every character and keeps only its description.
 */
package unnamed;

public final class NeverMatchingCharMatcher extends CharMatcherBase {
   public NeverMatchingCharMatcher(String description) {
      super(description);
   }

   @Override
   public final boolean matches(char c) {
      return false;
   }
}
