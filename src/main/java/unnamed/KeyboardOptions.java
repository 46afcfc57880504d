package unnamed;

import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.intl.LocaleList;

/**
 * Holds a single IME action derived from a flags int. Equality, hashing, text and the conversion
 * to Compose ImeOptions depend only on that action, while every other option is written as a fixed
 * value.
 */
public final class KeyboardOptions {
   public static final KeyboardOptions DEFAULT = new KeyboardOptions(127);
   public final int imeAction;

   /**
    * DEFAULT passes 127, which has the 8 bit set, so its action is -1; flags 0 gives action 3.
    */
   public KeyboardOptions(int flags) {
        // bit 8 selects the unspecified IME action (-1), otherwise action 3
        int imeAction = (flags & 8) != 0 ? -1 : 3;
      this.imeAction = imeAction;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof KeyboardOptions) {
            KeyboardOptions options = (KeyboardOptions)other;
            if (this.imeAction == options.imeAction) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // This first combine uses only constants, so the hash varies only through imeAction, which
      // matches equals comparing only that field.
      int hash = SchemaBuilder.combine(0, Integer.hashCode(-1) * 961, 31);
      return SchemaBuilder.combine(this.imeAction, hash, 29791);
   }

   @Override
   public final String toString() {
      // Apart from the action, every option is printed as fixed text, and the keyboard type always
      // comes from type 0.
      return StringUtils3.concat("KeyboardOptions(capitalization=Unspecified, autoCorrectEnabled=null, keyboardType=", ComposeBridge.keyboardTypeToString(0), ", imeAction=", ComposeBridge.imeActionToString(this.imeAction), ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)");
   }

   public final ImeOptions toTextFieldOptions(boolean singleLine) {
      Object defaults = ImeOptions.Companion;
      int action = this.imeAction;
      Integer imeAction = action;
      // Maps the unspecified action -1 to null so that the fallback 1 is used; DEFAULT yields 1,
      // while action 3 stays 3.
      imeAction = action != -1 ? imeAction : null;
      int fallback = 1;
      int value = imeAction != null ? imeAction : fallback;
      LocaleList locales = LocaleList.Companion.getEmpty();
      return ComposeBridge.ImeOptions(singleLine, 0, true, 1, value, locales);
   }
}
