/*
 * Message class with a label and a timestamp that registers one shared default instance when the
 * class loads. dynamicMethod answers numbered requests with message info, a fresh instance, a
 * builder, the default or a parser.
 */
package unnamed;

public final class ReportRecord extends ForwardingDelegate {
   private static final ReportRecord DEFAULT_INSTANCE;
   private int bitField;
   private String label = "";
   private long timestamp;

   static {
      ReportRecord instance = new ReportRecord();
      DEFAULT_INSTANCE = instance;
      ForwardingDelegate.registerDefaultInstance(ReportRecord.class, instance);
   }

   // dispatches on the generated-message operation code
   @Override
   public final Object dynamicMethod(int method) {
      // Codes map after subtracting one: 3 gives message info, 4 a new instance, 5 a
      // ProtoLiteBuilder on the default, 6 the default and 7 a parser. Every other code, including
      // 1 and 2, returns null.
      int operation = method - 1;
      Object result;
      if (operation != 2) {
         if (operation != 3) {
            if (operation != 4) {
               if (operation != 5) {
                  if (operation != 6) {
                     result = null;
                     return result;
                  } else {
                     return ForwardingDelegate.newParser(ReportRecord.class);
                  }
               } else {
                  result = DEFAULT_INSTANCE;
                  return result;
               }
            } else {
               return new ProtoLiteBuilder(DEFAULT_INSTANCE);
            }
         } else {
            return new ReportRecord();
         }
      } else {
         String empty = "";
         Object[] fieldInfo = new Object[]{"", empty, empty};
         return new RawMessageInfo2(DEFAULT_INSTANCE, "", fieldInfo);
      }
   }
}
