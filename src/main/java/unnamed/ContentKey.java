/*
 * Modifier element carrying an owner, an interaction state, an axis and an enabled flag.
 * createNode builds a ContentNode from these fields. applyTo copies them onto an existing node and
 * invalidates it only when the shape or enabled value changed.
 */
package unnamed;

final class ContentKey extends NodeElement2 {
   public final CloseBlock owner;
   public final InteractionTracker state;
   public final ScrollAxis shape;
   public final boolean enabled;

   public ContentKey(CloseBlock owner, InteractionTracker state, ScrollAxis shape, boolean enabled) {
      this.owner = owner;
      this.state = state;
      this.shape = shape;
      this.enabled = enabled;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ContentKey) {
         ContentKey key = (ContentKey)other;
         // owner and shape compare by identity and state compares through DebugLog.areEqual, so
         // two keys match only when all four fields do.
         return this.owner == key.owner && DebugLog.areEqual(this.state, key.state) && this.shape == key.shape && this.enabled == key.enabled;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Combines the three object hashes with the factor 31 and then folds in enabled, covering
      // the same fields that equals compares.
      return Boolean.hashCode(false) + BitUtils.hashBoolean((this.shape.hashCode() + (31 * (this.state.hashCode() + 31 * this.owner.hashCode()))) * 31, this.enabled, 31);
   }

   @Override
   public ModifierNodeBase createNode() {
      ScrollAxis shape = this.shape;
      boolean enabled = this.enabled;
      CloseBlock owner = this.owner;
      InteractionTracker state = this.state;
      return new ContentNode(owner, state, shape, enabled);
   }

   @Override
   public void applyTo(ModifierNodeBase node) {
      ContentNode target = (ContentNode)node;
      target.owner = this.owner;
      target.state = this.state;
      ScrollAxis current = target.shape;
      ScrollAxis shape = this.shape;
      if (current != shape) {
         target.shape = shape;
         // A new shape requires invalidation, while owner and state are copied without it.
         NodeInvalidator.invalidate(target);
      }

      if (target.enabled != this.enabled) {
         target.enabled = this.enabled;
         // Toggling enabled resets the node's state before invalidating, so nothing from the
         // previous setting carries over.
         target.resetState();
         NodeInvalidator.invalidate(target);
      }

   }
}
