package unnamed;

public final class ProtoLiteFactory extends GeneratedMessage2 {

   private static final ProtoLiteFactory DEFAULT_INSTANCE;


   static {
      ProtoLiteFactory instance = new ProtoLiteFactory();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(ProtoLiteFactory.class, instance);
   }

   @Override
   public final Object buildMessage(int i) {
            switch (i - 1) {
                case 0: return (byte) 1;
                case 2: return new RawMessageInfo(DEFAULT_INSTANCE, "\u0004\u0000", (Object[])null);
                case 3: return new ProtoLiteFactory();
                case 4: return new ProtoWrapper(DEFAULT_INSTANCE);
                case 5: return DEFAULT_INSTANCE;
                default: throw null;
            }
        }
}
