/*
 * Value object holding a main view id, a complex view id and a map of children, with equality and
 * hashing over all three.
 */
package unnamed;

import java.util.Map;

public final class InsertedViewInfo {
   public final int mainViewId;
   public final int complexViewId;
   public final Map children;

   /**
    * Each set bit in defaultsMask replaces an argument with its default: bit 1 gives mainViewId
    * -1, bit 2 gives complexViewId -1, and bit 4 gives EmptyMap.EMPTY; mask 5 keeps only
    * complexViewId.
    */
   public InsertedViewInfo(int mainViewId, int complexViewId, Map children, int defaultsMask) {
      this((defaultsMask & 1) != 0 ? -1 : mainViewId, (defaultsMask & 2) != 0 ? -1 : complexViewId, (defaultsMask & 4) != 0 ? kotlin.collections.MapsKt.emptyMap() : children);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InsertedViewInfo)) {
         return false;
      } else {
         InsertedViewInfo info = (InsertedViewInfo)other;
         if (this.mainViewId != info.mainViewId) {
            return false;
         } else if (this.complexViewId != info.complexViewId) {
            return false;
         } else if (!DebugLog.areEqual(this.children, info.children)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines both ids through SchemaBuilder.combine and adds the hash of children, covering
      // the same three fields that equals compares.
      return this.children.hashCode() + SchemaBuilder.combine(this.complexViewId, Integer.hashCode(this.mainViewId) * 31, 31);
   }

   @Override
   public final String toString() {
      return "InsertedViewInfo(mainViewId=" + this.mainViewId + ", complexViewId=" + this.complexViewId + ", children=" + this.children + ")";
   }

   public InsertedViewInfo(int mainViewId, int complexViewId, Map children) {
      this.mainViewId = mainViewId;
      this.complexViewId = complexViewId;
      this.children = children;
   }
}
