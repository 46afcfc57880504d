/*
 * Holds an adapter version and an SDK version string, tagged by @fje with the keys adapter_version
 * and sdk_version, and gives the pair value semantics: equals checks adapterVersion then
 * sdkVersion through DebugLog.areEqual, hashCode combines them in the same order, and toString
 * prints both.
 */
package unnamed;

public final class AdapterVersionData {
   @fje("sdk_version")
   public String sdkVersion;
   @fje("adapter_version")
   public String adapterVersion;

   @Override
   public final boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof AdapterVersionData)) {
         return false;
      } else {
         AdapterVersionData other = (AdapterVersionData)o;
         if(!DebugLog.areEqual(this.adapterVersion, other.adapterVersion)) {
            return false;
         } else {
            return DebugLog.areEqual(this.sdkVersion, other.sdkVersion);
         }
      }
   }

   @Override
   public final int hashCode() {
      String value = this.adapterVersion;
      int sdkHash = 0;
      int hash;
      if(value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      // The result is 31 times the adapterVersion hash plus the sdkVersion hash, with a null field
      // counting as 0, so two null fields give a hash of 0.
      hash *= 31;
      value = this.sdkVersion;
      if(value != null) {
         sdkHash = value.hashCode();
      }

      return sdkHash + hash;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("AdapterVersionData(adapterVersion=");
      sb.append(this.adapterVersion);
      sb.append(", sdkVersion=");
      sb.append(this.sdkVersion);
      sb.append(")");
      return sb.toString();
   }
}
