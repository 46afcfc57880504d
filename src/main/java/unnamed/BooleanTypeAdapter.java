/*
 * Reads and writes Boolean values as JSON: a null token reads as null, any other token is read as
 * a string and parsed, and writing emits the value's text form.
 */
package unnamed;

import java.io.IOException;

public class BooleanTypeAdapter extends JsonTypeAdapter {
   @Override
   public final Object read(JsonValueReader reader) {
      // token 9 marks a JSON null
      if (reader.peek() == 9) {
         reader.nextNull();
         return null;
      }

      // Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1" read as
      // false.
      return Boolean.valueOf(reader.nextString());
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      Boolean flag = (Boolean)value;
      writer.value(flag == null ? "null" : flag.toString());
   }
}
