/*
 * Supplies a LastDeepLinkCampaignFlag kept in a ValueHolder that the constructor creates; get
 * returns whatever the holder currently stores, cast to that type.
 */
package unnamed;

public final class SharedHolderSupplier implements ObjectSupplier {
   public static final SharedHolderSupplier INSTANCE = new SharedHolderSupplier();
   public final ValueHolder holder;

   public SharedHolderSupplier() {
      LastDeepLinkCampaignFlag flag = new LastDeepLinkCampaignFlag();
      this.holder = new ValueHolder(flag);
   }

   @Override
   public final Object get() {
      return (LastDeepLinkCampaignFlag)this.holder.value;
   }
}
