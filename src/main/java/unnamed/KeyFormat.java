/*
 * Message type holding a key size and a KeyParams value, built on BackingList. Its default
 * instance is registered when the class loads. That instance then serves as the prototype for
 * parsing, for new builders and for the field schema. Generic operations are requested through
 * dynamicMethod by kind, while parseFrom and newBuilder go through BackingList with the default
 * instance.
 */
package unnamed;

public final class KeyFormat extends BackingList {
   public static final int KEY_SIZE_FIELD_NUMBER = 1;
   public static final int PARAMS_FIELD_NUMBER = 2;
   private static final KeyFormat DEFAULT_INSTANCE = new KeyFormat();
   private static volatile MessageParser PARSER;
   /**
    * Bit 0 is set once params has been assigned; the key size has no bit here.
    */
   private int bitField0_;
   private int keySize_;
   private KeyParams params_;

   static {
      BackingList.registerDefault(KeyFormat.class, DEFAULT_INSTANCE);
   }

   public static KeyFormat parseFrom(ByteStringView input, ExtensionLookup extensions) {
      return (KeyFormat)BackingList.parseFrom(DEFAULT_INSTANCE, input, extensions);
   }

   public static KeyFormatBuilder newBuilder() {
      KeyFormatBuilder builder = (KeyFormatBuilder)DEFAULT_INSTANCE.newBuilderForType();
      return builder;
   }

   public int getKeySize() {
      return this.keySize_;
   }

   public KeyParams getParams() {
      KeyParams params = this.params_;
      // Never returns null: an unset params gives the KeyParams default instance.
      return params == null ? KeyParams.getDefaultInstance() : params;
   }

   // Dispatches the generated-message operations selected by the method kind.
   @Override
   public final Object dynamicMethod(int method) {
      int kind = BitUtils.kindOf(method);
      Object result;
      switch(kind) {
      case 0:
         result = (byte)1;
         break;
      case 2:
         // The field names are handed to RawInfo along with the default instance, in the same
         // order as the declared fields.
         Object[] fields = new Object[]{"bitField0_", "keySize_", "params_"};
         result = new RawInfo(DEFAULT_INSTANCE, "", fields);
         break;
      case 3:
         result = new KeyFormat();
         break;
      case 4:
         result = new KeyFormatBuilder(DEFAULT_INSTANCE);
         break;
      case 5:
         result = DEFAULT_INSTANCE;
         break;
      case 6:
         // Double-checked lazy creation. The volatile read skips the lock once a parser exists,
         // and the second read inside the lock stops two threads from each creating a parser.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized(KeyFormat.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new ParserImpl();
                  PARSER = parser;
               }
            }
         }

         result = parser;
         break;
      default:
         // Any other kind throws NullPointerException.
         throw null;
      }

      return result;
   }

   public void setKeySize(int keySize) {
      this.keySize_ = keySize;
   }

   public void setParams(KeyParams params) {
      this.params_ = params;
      // Marks params as present; setKeySize stores only the value and sets no bit.
      this.bitField0_ |= 1;
   }
}
