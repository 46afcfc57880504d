/*
 * Interface whose three default methods all return UnitValue.INSTANCE, so an implementer overrides
 * only what it needs.
 */
package unnamed;

public interface DefaultValueProvider {
   default Object defaultValue(ProviderArgs args) {
      return UnitValue.INSTANCE;
   }

   default UnitValue defaultSize(ProviderArgs args) {
      return UnitValue.INSTANCE;
   }

   default UnitValue defaultLabel(ProviderArgs args) {
      return UnitValue.INSTANCE;
   }
}
