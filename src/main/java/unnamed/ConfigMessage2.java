/*
 * Holds a message with a name, a payload, a label, a time and a list of ConfigItem entries, built
 * on the ForwardingDelegate runtime. A shared default instance is registered in the static block
 * and serves as the prototype for parsing, for builders and for the dynamicMethod dispatch. Each
 * setter ORs its own bit into zzb, and addItem swaps in a mutable list before writing when needed.
 */
package unnamed;

import java.io.FileInputStream;
import java.util.Objects;

public final class ConfigMessage2 extends ForwardingDelegate {
   private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
   // Field names below are resolved reflectively by the message schema
   private int zzb;
   private long zzg;
   private String zzd = "";
   private ProtoBytes zze = ProtoBytes.EMPTY;
   private String zzf = "";
   private ImmutableList3 zzh = EmptyProtoList.EMPTY;

   static {
      ForwardingDelegate.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
   }

   public static ConfigMessage2 parseFrom(FileInputStream input, LazyInstance registry) throws DownloadException {
      // The parse is partial, and the result is checked separately before it is cast and returned.
      ForwardingDelegate result = ForwardingDelegate.parsePartialFrom(DEFAULT_INSTANCE, CodedInput.newInstance(input), registry);
      ForwardingDelegate.checkInitialized(result);
      return (ConfigMessage2) result;
   }

   public static ConfigMessage2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ConfigMessageBuilder newBuilder() {
      return (ConfigMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
   }

   public final ProtoBytes getPayload() {
      return this.zze;
   }

   public final ImmutableList3 getItems() {
      return this.zzh;
   }

   public final int getItemsCount() {
      return this.zzh.size();
   }

   public final void setName(String value) {
      Objects.requireNonNull(value);
      this.zzb |= 1;
      this.zzd = value;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Codes are shifted down by one. Method 3 yields schema info, 4 a fresh empty message, 5 a
      // builder over the default, 6 the default itself and 7 the parser. Any other code returns
      // null.
      switch(method - 1) {
         case 2:
            Object[] objectInfo = new Object[]{"", "", "", "", "", "", ConfigItem.class};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", objectInfo);
         case 3:
            return new ConfigMessage2();
         case 4:
            return new ConfigMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            return ForwardingDelegate.getParserFor(ConfigMessage2.class);
         default:
            return null;
      }
   }

   public final String getLabel() {
      return this.zzf;
   }

   public final String getName() {
      return this.zzd;
   }

   public final void addItem(ConfigItem item) {
      ImmutableList3 items = this.zzh;
      // A list that is not mutable, such as the shared empty one, is replaced by a mutable copy
      // stored back in zzh, so later adds go straight into it. The list must be a ProtoListBase
      // for this cast to succeed.
      if (!((ProtoListBase) items).isMutable) {
         items = SchemaBuilder.mutableCopy(items);
         this.zzh = items;
      }

      items.add(item);
   }

   public final long getTime() {
      return this.zzg;
   }

   public final void setLabel(String value) {
      Objects.requireNonNull(value);
      this.zzb |= 4;
      this.zzf = value;
   }

   public final void setPayload(ProtoBytes value) {
      Objects.requireNonNull(value);
      this.zzb |= 2;
      this.zze = value;
   }

   public final void setTime(long value) {
      this.zzb |= 8;
      this.zzg = value;
   }
}
