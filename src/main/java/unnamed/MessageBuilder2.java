/*
 * Mutators that call ensureMutable and then pass one value to a static MessageImpl method on
 * message.
 */
package unnamed;

public final class MessageBuilder2 extends MessageBuilderBase {

   public MessageBuilder2(ParsedMessage message) {
      super(message);
   }

   public final void clearCache() {
      // ensureMutable runs before every write, so each change goes to the instance ensureMutable
      // leaves in message. message must be a MessageImpl, or the cast throws.
      this.ensureMutable();
      MessageImpl.clearCache((MessageImpl)this.message);
   }

   public final void clearEntries() {
      this.ensureMutable();
      MessageImpl.clearEntries((MessageImpl)this.message);
   }

   public final void setFlags(int flags) {
      this.ensureMutable();
      MessageImpl.setFlags((MessageImpl)this.message, flags);
   }

   public final void setName(String name) {
      this.ensureMutable();
      MessageImpl.setName((MessageImpl)this.message, name);
   }

   public final void setSize(int size) {
      this.ensureMutable();
      MessageImpl.setSize((MessageImpl)this.message, size);
   }

   public final void setTimestamp(long timestamp) {
      this.ensureMutable();
      MessageImpl.setTimestamp((MessageImpl)this.message, timestamp);
   }
}
