package unnamed;

public final class KeyboardOptions {
   public static final KeyboardOptions DEFAULT = new KeyboardOptions(127);
   public final int imeAction;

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
      int hash = SchemaBuilder.combine(0, Integer.hashCode(-1) * 961, 31);
      return SchemaBuilder.combine(this.imeAction, hash, 29791);
   }

   @Override
   public final String toString() {
      return StringUtils3.concat("KeyboardOptions(capitalization=Unspecified, autoCorrectEnabled=null, keyboardType=", BillingResultFactory.of(0), ", imeAction=", ne.鷫(this.imeAction), ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)");
   }

   public final TextFieldOptions toTextFieldOptions(boolean singleLine) {
      Object defaults = TextFieldOptions.INSTANCE;
      int action = this.imeAction;
      ne imeAction = new ne(action);
      imeAction = action != -1 ? imeAction : null;
      int fallback = 1;
      int value = imeAction != null ? imeAction.鷫 : fallback;
      LocaleListHolder locales = LocaleListHolder.EMPTY;
      return new TextFieldOptions(singleLine, 0, true, 1, value, locales);
   }
}
