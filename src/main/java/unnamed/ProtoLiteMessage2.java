package unnamed;

public final class ProtoLiteMessage2 extends GeneratedMessage2 {

   private static final ProtoLiteMessage2 DEFAULT_INSTANCE;


   static {
      ProtoLiteMessage2 instance = new ProtoLiteMessage2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(ProtoLiteMessage2.class, instance);
   }

   @Override
   public final Object buildMessage(int i) {
            switch (i - 1) {
                case 0: return (byte) 1;
                case 2: return new RawMessageInfo(DEFAULT_INSTANCE, "\u0004\u0000", (Object[])null);
                case 3: return new ProtoLiteMessage2();
                case 4: return new ObjectWrapper(DEFAULT_INSTANCE);
                case 5: return DEFAULT_INSTANCE;
                default: throw null;
            }
        }
}
