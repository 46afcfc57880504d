/*
 * Value type wrapping a region string; equality, hashing and the printed form all come from that
 * string alone.
 */
package unnamed;

public final class RegionQualifier implements Qualifier{
   public final String region;
   
   public RegionQualifier(String str){
      region=str;
   }
   @Override
   public final boolean equals(Object obj){
      if(this==obj)return true;
      if(obj==null)return false;
      if(RegionQualifier.class!=obj.getClass())return false;
      return DebugLog.equalsSafe(region,((RegionQualifier)obj).region);
   }
   @Override
   public final int hashCode(){
      return region.hashCode();
   }
   @Override
   public final String toString(){
      return StringUtils3.format("RegionQualifier(region='",region,"')");
   }
}
