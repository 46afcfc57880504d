/*
 * Declares one operation turning an int, a byte array and an offset into bytes.
 */
package unnamed;

public interface Transformer2 {

    byte[] transform(int fd, byte[] data, int offset);

}
