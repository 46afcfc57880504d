/*
 * Chooses the JSON write mode for a type descriptor, unwraps inline descriptors and formats packed
 * corner radii.
 */
package unnamed;

import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.json.internal.JsonEncodingException;
import kotlinx.serialization.json.internal.WriteMode;

public abstract class JsonKindUtil {

   public static final Object LOCK;

   static {
      Object lock = new Object();
      LOCK = lock;
   }

   /**
    * Plain == on the two longs, so they must match bit for bit.
    */
   public static final boolean equalsBits(long first, long second) {
      boolean equal;
      if(first == second) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   /**
    * Checks run in order: polymorphic kind gives POLY_OBJ, list gives LIST, map gives MAP, and
    * everything else gives OBJ. For a map, the key descriptor is unwrapped first, and a key kind
    * that is neither ModeConstant nor ENUM throws InvalidKeyException.
    */
   public static final WriteMode getJsonKind(JsonCodec codec, SerialDescriptor descriptor) {
      SerialKind kind = descriptor.getKind();
      if(kind instanceof PolymorphicKind) {
         return WriteMode.POLY_OBJ;
      }
      if(DebugLog.isKind(kind, StructureKind.LIST.INSTANCE)) {
         return WriteMode.LIST;
      }
      if(DebugLog.isKind(kind, StructureKind.MAP.INSTANCE)) {
         SerialDescriptor keyDescriptor = unwrapInline(descriptor.getElementDescriptor(0));
         SerialKind keyKind = keyDescriptor.getKind();
         if(!(keyKind instanceof PrimitiveKind) && !DebugLog.isKind(keyKind, SerialKind.ENUM.INSTANCE)) {
            throw new JsonEncodingException("Value of type '" + keyDescriptor.getSerialName()
                  + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '"
                  + keyDescriptor.getKind()
                  + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
         }

         return WriteMode.MAP;
      }

      return WriteMode.OBJ;
   }

   public static final void unsupported() {
      throw new UnsupportedOperationException();
   }

   /**
    * A contextual descriptor is validated and returned as it is. An inline one is replaced by its
    * element 0 again and again, so an inline wrapping an inline wrapping a primitive returns the
    * primitive.
    */
   public static final SerialDescriptor unwrapInline(SerialDescriptor descriptor) {
      if(DebugLog.isKind(descriptor.getKind(), SerialKind.CONTEXTUAL.INSTANCE)) {
         kotlinx.serialization.descriptors.ContextAwareKt.getContextualDescriptor(kotlinx.serialization.modules.SerializersModuleKt.getEmptySerializersModule(), descriptor);
         return descriptor;
      }

      return descriptor.isInline() ? unwrapInline(descriptor.getElementDescriptor(0)) : descriptor;
   }

   public static String cornerRadiusToString(long packed) {
      // The high 32 bits hold x's float bits, and the mask keeps the low 32 bits for y.
      int xBits = (int)(packed >> 32);
      float x = Float.intBitsToFloat(xBits);
      int yBits = (int)(packed & 4294967295L);
      // Equal radii print as circular with one value. Since -0.0 == 0.0, a 0/-0 pair counts as
      // circular, while NaN never equals itself and prints as elliptical.
      if(x == Float.intBitsToFloat(yBits)) {
         return StringUtils3.concat3("CornerRadius.circular(", FloatFormatter.format(Float.intBitsToFloat(xBits)), ")");
      }

      return StringUtils3.concat5("CornerRadius.elliptical(", FloatFormatter.format(Float.intBitsToFloat(xBits)), ", ",
            FloatFormatter.format(Float.intBitsToFloat(yBits)), ")");
   }

   public abstract FloatRect getKind();
}
