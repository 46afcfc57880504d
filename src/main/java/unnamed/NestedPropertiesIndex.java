/*
 * Value object for a list of indexable nested properties, with the nested-properties flag fixed at
 * false. Equality, hashing and toString all use the stored list, which is kept by reference rather
 * than copied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public final class NestedPropertiesIndex extends ql2 {
   public final ArrayList nestedProperties;

   public NestedPropertiesIndex(ArrayList list) {
      this.nestedProperties = list;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result = true;
      if(this != o) {
         if(o instanceof NestedPropertiesIndex) {
            NestedPropertiesIndex other = (NestedPropertiesIndex)o;
            // The Boolean.FALSE comparison always holds, so two instances are equal exactly when
            // their lists are equal, and equal lists also give equal hashes.
            if(Boolean.FALSE.equals(Boolean.FALSE) && this.nestedProperties.equals(other.nestedProperties)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Objects.hash(new Object[]{Boolean.FALSE, this.nestedProperties});
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("{indexNestedProperties: false, indexableNestedPropertiesList: ");
      sb.append(this.nestedProperties);
      sb.append("}");
      return sb.toString();
   }
}
