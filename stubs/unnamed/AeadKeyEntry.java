/*
 * Stand-in for Tink's AeadKey (the base of the AEAD keys the copied serializations parse): the
 * output prefix bytes (empty without an ID requirement).
 */
package unnamed;

import com.google.crypto.tink.util.Bytes;

public abstract class AeadKeyEntry extends KeyBase {
    public final AuthRetryStep keyBytes;
    public final Bytes outputPrefix;
    public final Integer idRequirement;

    protected AeadKeyEntry(AuthRetryStep keyBytes, Integer idRequirement, ParamsVariant variant) {
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
        this.outputPrefix = outputPrefixFor(variant, idRequirement);
    }

    static Bytes outputPrefixFor(ParamsVariant variant, Integer id) {
        if (variant == ParamsVariant.NO_PREFIX || id == null) {
            return Bytes.copyFrom(new byte[0]);
        }
        int value = id;
        byte first = variant == ParamsVariant.TINK ? (byte) 1 : (byte) 0;
        return Bytes.copyFrom(new byte[]{first, (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }

    @Override
    public Integer getSizeOverride() {
        return idRequirement;
    }
}
