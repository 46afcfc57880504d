/*
 * Message class that creates and registers one shared default instance when the class loads.
 * dynamicMethod answers numbered requests with an initialized flag, message info, a new instance,
 * a wrapper around the default, or the default itself.
 */
package unnamed;

public final class MessageLiteImpl extends GeneratedMessage2 {
   private static final MessageLiteImpl DEFAULT_INSTANCE;
   private int bitField;
   private UnknownFieldSet unknownFields;

   static {
      // The object passed to registration is the same one that dynamicMethod later wraps or
      // returns.
      MessageLiteImpl instance = new MessageLiteImpl();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(MessageLiteImpl.class, instance);
   }

   // dispatches on the generated-message operation code
   @Override
   public final Object dynamicMethod(int method) {
      // Codes are shifted down by one: 1 gives the Byte 1, 3 message info built on the default, 4
      // a fresh instance, 5 a DefaultWrapper and 6 the default instance.
      int operation = method - 1;
      Object result;
      if (operation != 0) {
         if (operation != 2) {
            if (operation != 3) {
               if (operation != 4) {
                  if (operation != 5) {
                     throw null;
                  } else {
                     result = DEFAULT_INSTANCE;
                     return result;
                  }
               } else {
                  return new DefaultWrapper(DEFAULT_INSTANCE);
               }
            } else {
               return new MessageLiteImpl();
            }
         } else {
            Object[] fieldInfo = new Object[]{"", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
         }
      } else {
         Byte initialized = (byte)1;
         return initialized;
      }
   }
}
