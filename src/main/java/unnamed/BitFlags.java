/*
 * Records, once, whether bits 0 and 1 of flags are clear.
 */
package unnamed;

public abstract class BitFlags {
  public final boolean bit0Clear, bit1Clear;

  public BitFlags(int flags) {
    this.bit0Clear = (flags & 0x1) == 0;
    this.bit1Clear = (flags & 0x2) == 0;
  }
}
