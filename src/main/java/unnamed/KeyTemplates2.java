/*
 * Builds, once when the class loads, fixed lookup tables and wrappers for HMAC keys. Two immutable
 * enum maps pair Tink output prefix types and hash types with their counterparts. Four wrappers
 * bind either the HMAC key proto class or its type URL to helper objects. Every field is final and
 * set in the static initializer, so all are ready before any other code reads them.
 */
package unnamed;

public abstract class KeyTemplates2 {

    public static final BillingCallbackWrapper variantTemplates;
    public static final BillingCallbackWrapper hashTemplates;
    public static final KeyManagerWrapper hmacKeyType;
    public static final CallbackPair hmacKeyTemplate;
    public static final KeyManagerEntry secondKeyType;
    public static final ComponentPair secondKeyTemplate;

    static {
        // The two template wrappers below share this one HmacKey type URL.
        RsaSsaPssKeyType hmacTypeUrl = KeyTypeUrls.typeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
        TaggedHolder3 builder = BillingCallbackWrapper.newBuffer();
        builder.putEnumMapping(OutputPrefixType.RAW, OutputPrefixVariants.RAW);
        builder.putEnumMapping(OutputPrefixType.TINK, OutputPrefixVariants.TINK);
        builder.putEnumMapping(OutputPrefixType.LEGACY, OutputPrefixVariants.LEGACY);
        builder.putEnumMapping(OutputPrefixType.CRUNCHY, OutputPrefixVariants.CRUNCHY);
        variantTemplates = builder.toImmutable();

        TaggedHolder3 hashBuilder = BillingCallbackWrapper.newBuffer();
        hashBuilder.putEnumMapping(HashType2.SHA1, HashTemplate.SHA1);
        hashBuilder.putEnumMapping(HashType2.SHA224, HashTemplate.SHA224);
        hashBuilder.putEnumMapping(HashType2.SHA256, HashTemplate.SHA256);
        hashBuilder.putEnumMapping(HashType2.SHA384, HashTemplate.SHA384);
        hashBuilder.putEnumMapping(HashType2.SHA512, HashTemplate.SHA512);
        hashTemplates = hashBuilder.toImmutable();

        // The first and third wrappers key on a class, the second and fourth on the shared type
        // URL; each gets its own HmacAndroidHelper, told apart only by its byte argument.
        hmacKeyType = new KeyManagerWrapper(HmacKeyProto.class, new HmacAndroidHelper((byte) 15));
        hmacKeyTemplate = new CallbackPair(hmacTypeUrl, new HmacAndroidHelper((byte) 16));
        secondKeyType = new KeyManagerEntry(hgn.class, new HmacAndroidHelper((byte) 17));
        secondKeyTemplate = new ComponentPair(hmacTypeUrl, new HmacAndroidHelper((byte) 18));
    }
}
