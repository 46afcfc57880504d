/*
 * Creates a preferences object for a context and name each time invoke is called. kind 0 uses
 * SdkConfig.create, 1 uses AppPrefsFactory.create, and any other value uses plain
 * SharedPreferences.
 */
package unnamed;

import android.content.Context;

public final class PrefsSupplier implements CloseBlock {
   public final String name;
   public final Context context;
   public final byte kind;

   public PrefsSupplier(Context context, String name, byte kind) {
      this.kind = kind;
      this.context = context;
      this.name = name;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      String name = this.name;
      Context context = this.context;
      switch(kind) {
         case 0:
            return SdkConfig.create(context, name);
         case 1:
            return AppPrefsFactory.create(context, name);
         default:
            // Mode 0 is Context.MODE_PRIVATE.
            return context.getSharedPreferences(name, 0);
      }
   }

}
