/*
 * Maps a permission kind code to a title string resource, a preference key, a grant check and a
 * required check. Codes 0 to 4 each have their own case, and any other code falls through to the
 * usage-access entries.
 */
package unnamed;


public final class PermissionType{
   public final byte kind;
   
   public PermissionType(byte b){
      kind=b;
   }
   public final int getTitleRes(){
      byte b=kind;
      if(b==0)return 2131886365;else if(b==1)return 2131886177;else if(b==2)return 2131886335;else if(b==3)return 2131887025;else if(b==4)return 2131887252;else return 2131886261;
   }
   public final String getKey(){
      String key;
      byte b=kind;
      if(b==0){
         key="build_pkg_tbl";
      }else if(b==1){
         key="doze_whitelist";
      }else if(b==2){
         key="post_notifications";
      }else if(b==3){
         key="query_all_pkgs";
      }else if(b==4){
         key="restore_usage";
      }else{
         key="usage_access";
      }
      return key;
   }
   public final boolean isGranted(){
      boolean b;
      // Only kinds 1 and 2 depend on the SDK level; every other kind returns true.
      int i=kind;
      if(i==0){
         b=true;
      }else if(i==1){
         b=DeviceFeatures2.isSOrLater();
      }else if(i==2){
         b=DeviceFeatures2.isTiramisuOrLater();
      }else if(i==3){
         b=true;
      }else if(i==4){
         b=true;
      }else{
         b=true;
      }
      return b;
   }
   public boolean isRequired(){
      // Kind 0 is the only required kind.
      return kind==0;
   }
}
