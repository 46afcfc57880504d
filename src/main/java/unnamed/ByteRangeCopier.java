/*
 * Copies length bytes of an array from an offset into a new array (ActivityWindowHelper,
 * MultiRoleHelper).
 */
package unnamed;

public interface ByteRangeCopier {
    byte[] copyBytes(int offset, byte[] source, int length);
}
