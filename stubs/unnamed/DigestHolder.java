/*
 * Stand-in for the holder of TaggedHolder3's Murmur3 provider: its codec turns the 16-byte digest into the
 * value (by default Guava's HashCode.fromBytes).
 */
package unnamed;

import com.google.common.hash.HashCode;

public final class DigestHolder {
    public final Object codec;

    public DigestHolder() {
        this((DigestCodec) HashCode::fromBytes);
    }

    public DigestHolder(DigestCodec codec) {
        this.codec = codec;
    }
}
