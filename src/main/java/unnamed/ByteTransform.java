/*
 * Declares one operation that turns a byte array and two ints into bytes.
 */
package unnamed;

public interface ByteTransform {
    byte[] transform(int i, byte[] bArr, int i2);
}
