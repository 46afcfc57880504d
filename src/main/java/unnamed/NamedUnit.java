/*
 * Adds a name to a CacheEntryHeader built with 1, the given value and 0.
 */
package unnamed;

public final class NamedUnit extends CacheEntryHeader {
   public final String name;

   public NamedUnit(String name, long value) {
      super(1, value, 0L);
      this.name = name;
   }
}
