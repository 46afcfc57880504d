/*
 * Builds two static lookup tables once, at class load: ESC_CODES maps an escape letter to the
 * character code it stands for, and TOKEN_CLASSES maps a character code to a class byte.
 */
package unnamed;

public final class CharTables {
   public static final char[] ESC_CODES = new char[117];
   public static final byte[] TOKEN_CLASSES = new byte[126];

   static {
      int index = 0;

      for(int unused = 0; unused < 32; ++unused) {
      }

      setEscape(8, 'b');
      setEscape(9, 't');
      setEscape(10, 'n');
      setEscape(12, 'f');
      setEscape(13, 'r');
      setEscape(47, '/');
      setEscape(34, '"');
      setEscape(92, '\\');
      byte[] classes = TOKEN_CLASSES;

      // Codes 0 to 32 default to class 127 before the entries below overwrite some of them.
      while(index < 33) {
         classes[index] = 127;
         ++index;
      }

      classes[9] = 3;
      classes[10] = 3;
      classes[13] = 3;
      classes[32] = 3;
      classes[44] = 4;
      classes[58] = 5;
      classes[123] = 6;
      classes[125] = 7;
      classes[91] = 8;
      classes[93] = 9;
      classes[34] = 1;
      classes[92] = 2;
   }

   /**
    * Stores code at the letter's index, so setEscape(10, 'n') makes ESC_CODES['n'] equal 10.
    */
   public static void setEscape(int code, char escape) {
      if (escape != 117) {
         ESC_CODES[escape] = (char)code;
      }
   }
}
