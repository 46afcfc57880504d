/*
 * Builder for ProtoRecord messages: each setter calls ensureMutable first, then writes the active
 * flag or the priority into the target record.
 */
package unnamed;

public final class BuilderAdapter
extends BuilderBase {
   public final void setEnabled(boolean b) {
      this.ensureMutable();
      ProtoRecord.setActive((ProtoRecord)this.target, b);
   }

   public final void setLimit(int value) {
      this.ensureMutable();
      ProtoRecord.setPriority((ProtoRecord)this.target, value);
   }

   public BuilderAdapter(MessageBase defaultInstance) {
      super(defaultInstance);
   }
}
