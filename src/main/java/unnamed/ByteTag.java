/*
 * Immutable holder for a single byte value set once at construction.
 */
package unnamed;

public final class ByteTag {
  public final byte value;

  public ByteTag(byte value) {
    this.value = value;
  }
}
