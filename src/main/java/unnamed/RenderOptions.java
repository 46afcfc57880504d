/*
 * Immutable value object made of a hint bitmask, four boolean flags and a hash type. equals and
 * hashCode cover all of them. The two-argument constructor decodes a bit mask: type is always 1,
 * bit 1 forces keep to false and bit 8 sets isRetina.
 */
package unnamed;

public final class RenderOptions {
    public RenderOptions(int n, boolean keep) {
        // Example: n = 9 sets both bits, giving keep false and isRetina true.
        this(1, (n & 1) != 0 ? false : keep, (n & 8) != 0);
    }

    public RenderOptions(int type, boolean keep, boolean isRetina) {
        Codec codec = RenderDefaults.DEFAULT_CODEC;
        // Not keeping adds 8 to the base (262152 = 262144 + 8). Type 2 adds 0x2000 and a
        // non-retina setting adds 0x200, so (1, false, false) gives 262152 + 512 = 262664.
        int baseHints = keep ? 262144 : 262152;
        if (type == 2) {
            baseHints |= 0x2000;
        }
        if (!isRetina) {
            baseHints |= 0x200;
        }
        this.hints = baseHints;
        // Through the two-argument constructor type is always 1, so usePlainBase64 is true there.
        this.usePlainBase64 = type == 1;
        this.useCompression = true;
        this.useEncryption = true;
        this.useCrc32 = true;
        this.hashType = 1002;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RenderOptions) {
                RenderOptions options = (RenderOptions) other;
                if (this.hints == options.hints && this.usePlainBase64 == options.usePlainBase64 && this.useCompression == options.useCompression && this.useEncryption == options.useEncryption && this.useCrc32 == options.useCrc32 && this.hashType == options.hashType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each boolean with multiplier 31 plus a constant false slot, then adds hashType;
        // objects that are equal always hash alike.
        return (BitUtils.combine(BitUtils.combine(BitUtils.combine(BitUtils.combine(BitUtils.combine(this.hints * 31, this.usePlainBase64, 31), this.useCompression, 31), this.useEncryption, 31), this.useCrc32, 31), false, 31) + this.hashType) * 31;
    }

    public final int hints;
    public final short hashType;
    public final boolean usePlainBase64;
    public final boolean useCompression;
    public final boolean useEncryption;
    public final boolean useCrc32;
}
