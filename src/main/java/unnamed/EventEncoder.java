package unnamed;

import java.io.IOException;

/**
 * Writes an Event into a ProtoWriter2 as two named fields, using field names built once as static
 * constants and shared through INSTANCE.
 */
public final class EventEncoder implements fuy {
   public static final EventEncoder INSTANCE = new EventEncoder();
   public static final FieldName2 PRIVACY_CONTEXT = FieldName2.of("privacyContext");
   public static final FieldName2 PRODUCT_ID_ORIGIN = FieldName2.of("productIdOrigin");

   @Override
   public final void encode(Object value, Object target) throws IOException {
      Event event = (Event)value;
      ProtoWriter2 writer = (ProtoWriter2)target;
      // The value must be an EventWrapper, or the cast throws ClassCastException.
      PrivacyContext privacyContext = ((EventWrapper)event).context;
      writer.add(PRIVACY_CONTEXT, privacyContext);
      // This field gets the same origin value for every event.
      writer.add(PRODUCT_ID_ORIGIN, OverrideMode.EVENT_OVERRIDE);
   }
}
