/*
 * Copies length bytes of source, starting at offset, into a new array (AlignmentKind).
 */
package unnamed;

public interface ByteCopier {
    byte[] copyBytes(int offset, byte[] source, int length);
}
