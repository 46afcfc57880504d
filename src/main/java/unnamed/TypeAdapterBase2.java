/*
 * Default decoding behaviour plus a shared serializers-module reference.
 */
package unnamed;

import kotlinx.serialization.modules.SerializersModule;

public abstract class TypeAdapterBase2 {

   public static SerializersModule serializersModule;

   /** kotlinx-serialization's encoder that writes nothing (NoOpEncoder). */
   public static final kotlinx.serialization.encoding.AbstractEncoder EMPTY_ENCODER;


   static {
      EMPTY_ENCODER = kotlinx.serialization.internal.NoOpEncoder.INSTANCE;
   }

   // True for any byte that is not a UTF-8 continuation byte (0x80..0xBF).
   public static boolean isNotTrailingByte(byte value) {
      // For example, 0x41 ('A') gives true, while 0x80 is -128 as a signed byte and gives false.
      return value > -65;
   }

   /**
    * Decoding is off by default: a subclass that can decode must override both this and decode,
    * which throws.
    */
   public boolean canDecode(androidx.compose.ui.modifier.ModifierLocal<?> dispatcher) {
      return false;
   }

   public Object decode(androidx.compose.ui.modifier.ModifierLocal<?> dispatcher) {
      throw new IllegalStateException("");
   }
}
