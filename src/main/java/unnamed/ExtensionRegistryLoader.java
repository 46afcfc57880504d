/*
 * Looks up the named ExtensionRegistry class once by reflection; EXTENSION_REGISTRY_CLASS is null
 * when the class cannot be loaded.
 */
package unnamed;

public abstract class ExtensionRegistryLoader {
   public static final Class EXTENSION_REGISTRY_CLASS;

   static {
      Class registryClass = null;

      try {
         Class found = Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionRegistry");
         registryClass = found;
      } catch (ClassNotFoundException e) {
      }

      EXTENSION_REGISTRY_CLASS = registryClass;
   }
}
