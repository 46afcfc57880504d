/*
 * Immutable value pairing a name with an immutable map of arguments; equality, hashing and the
 * text form are all derived from those two fields.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public final class FunctionCall {
   public final String name;
   public final ImmutableMap args;

   public FunctionCall(String name, ImmutableMap args) {
      this.name = name;
      this.args = args;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (other instanceof FunctionCall) {
            FunctionCall call = (FunctionCall)other;
            // The constructor stores the name unchecked, so a null name makes equals, hashCode and
            // toString throw NullPointerException.
            return this.name.equals(call.name) && this.args.equals(call.args);
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      String currentName = this.name;
      int hash = currentName.hashCode();
      // The name hash is mixed before the args hash is XORed in, so equal name and args always
      // give equal hashes, as equals requires.
      hash = (hash ^ 1000003) * 1000003;
      return hash ^ this.args.hashCode();
   }

   @Override
   public final String toString() {
      String argsText = this.args.toString();
      String nameText = this.name;
      // The 30 covers the two fixed labels (23 and 7 characters) and the 1 covers the closing
      // brace, so the builder never has to grow.
      StringBuilder builder = new StringBuilder(nameText.length() + 30 + argsText.length() + 1);
      builder.append("WalleFunctionCall{name=");
      builder.append(nameText);
      builder.append(", args=");
      builder.append(argsText);
      builder.append("}");
      return builder.toString();
   }
}
