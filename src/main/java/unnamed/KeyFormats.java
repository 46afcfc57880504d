/*
 * Builds ten fixed key-format constants once, when the class loads. Two are AES formats, two
 * AES-with-IV formats, two AES-MAC formats and four EC formats.
 */
package unnamed;

public abstract class KeyFormats {
    public static final AesKeyFormat aes128Format;
    public static final AesKeyFormat aes256Format;
    public static final AesIvKeyFormat aesIv128Format;
    public static final AesIvKeyFormat aesIv256Format;
    public static final AesMacKeyFormat aesMac128Format;
    public static final AesMacKeyFormat aesMac256Format;
    public static final EcKeyFormat ecAlternate12Format;
    public static final EcKeyFormat ec12Format;
    public static final EcKeyFormat ec8Format;
    public static final EcKeyFormat defaultEcFormat;

    static {
        EcCurve defaultCurve = EcCurve.DEFAULT;
        DigestKind digestKind = DigestKind.DEFAULT;
        KeyPrefix keyPrefix = KeyPrefix.DEFAULT;
        KeyOutput keyOutput = KeyOutput.DEFAULT;
        final KeyVariant keyVariant = KeyVariant.DEFAULT;
        try {
            // Each builder is used for exactly one format. The 128 and 256 variants differ only in
            // key size (16 vs 32), and both use keyVariant.
            AesKeyFormatBuilder builder = AesKeyFormat.builder();
            builder.setIvSizeDefault();
            builder.setKeySize(16);
            builder.resetTagSize();
            builder.variant = keyVariant;
            aes128Format = builder.buildAesFormat();

            builder = AesKeyFormat.builder();
            builder.setIvSizeDefault();
            builder.setKeySize(32);
            builder.resetTagSize();
            builder.variant = keyVariant;
            aes256Format = builder.buildAesFormat();

            // The IV formats fix the IV size at 16 for both key sizes and use keyOutput as their
            // variant, not keyVariant.
            builder = AesIvKeyFormat.builder();
            builder.setIvSize(16);
            builder.setKeySize(16);
            builder.resetTagSize();
            builder.variant = keyOutput;
            aesIv128Format = builder.buildIvFormat();

            builder = AesIvKeyFormat.builder();
            builder.setIvSize(16);
            builder.setKeySize(32);
            builder.resetTagSize();
            builder.variant = keyOutput;
            aesIv256Format = builder.buildIvFormat();

            // Both MAC formats use tag size 32 and hash size 16 with the same prefix and digest
            // kind. The 256 variant raises both the key size and the IV size to 32.
            AesMacKeyFormatBuilder macBuilder = AesMacKeyFormat.builder();
            macBuilder.setKeySize(16);
            macBuilder.setTagSize(32);
            macBuilder.setIvSize(16);
            macBuilder.setHashSize(16);
            macBuilder.keyPrefix = keyPrefix;
            macBuilder.hashType = digestKind;
            aesMac128Format = macBuilder.build();

            macBuilder = AesMacKeyFormat.builder();
            macBuilder.setKeySize(32);
            macBuilder.setTagSize(32);
            macBuilder.setIvSize(32);
            macBuilder.setHashSize(16);
            macBuilder.keyPrefix = keyPrefix;
            macBuilder.hashType = digestKind;
            aesMac256Format = macBuilder.build();

            ecAlternate12Format = EcKeyFormat.create(EcCurve.ALTERNATE, 12);
            ec12Format = EcKeyFormat.create(defaultCurve, 12);
            ec8Format = EcKeyFormat.create(defaultCurve, 8);
            // defaultEcFormat is the same object as ec8Format, not a separate format.
            defaultEcFormat = KeyFormats.ec8Format;
        }
        catch(Exception e) {
            // Any builder failure stops class initialisation. If throwAsDdk returns, the
            // IllegalStateException still ends it abruptly, so the class never loads with a static
            // final field left unassigned.
            HmacAndroidHelper.throwAsDdk(e);
            throw new IllegalStateException(e);
        }
    }
}
