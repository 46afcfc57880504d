/*
 * Builds, once when the class loads, a shared compile-time metadata object whose response wraps
 * string type metadata; the abstract holder only exposes METADATA statically.
 */
package unnamed;

import androidx.appfunctions.metadata.AppFunctionResponseMetadata;
import androidx.appfunctions.metadata.AppFunctionStringTypeMetadata;
import androidx.appfunctions.metadata.CompileTimeAppFunctionMetadata;

public abstract class AppFunctionMetadataHolder {
   public static final CompileTimeAppFunctionMetadata METADATA;

   static {
      AppFunctionStringTypeMetadata stringType = new AppFunctionStringTypeMetadata(false, "", null);
      AppFunctionResponseMetadata response = new AppFunctionResponseMetadata(stringType, "");
      METADATA = new CompileTimeAppFunctionMetadata(response);
   }
}
