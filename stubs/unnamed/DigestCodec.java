/*
 * Stand-in for the digest decoder TaggedHolder3's Murmur3 provider hands its 16-byte digest to (fromBytes).
 */
package unnamed;

public interface DigestCodec {
    Object fromBytes(byte[] bytes);
}
