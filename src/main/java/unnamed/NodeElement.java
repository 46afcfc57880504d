/*
 * Describes a node by the SizeProvider it carries: create builds a fresh SizeProviderNode holding
 * that provider, while update writes it into an existing node so that node can be reused. Two
 * elements are equal when their providers are equal by DebugLog.areEqual, and the hash comes from
 * the provider.
 */
package unnamed;

final class NodeElement extends NodeElement2 {
   public final SizeProvider source;

   public NodeElement(SizeProvider source) {
      super();
      this.source = source;
   }

   @Override
   public final boolean equals(Object other) {
      Object candidate = null;
      if (other instanceof NodeElement) {
         candidate = other;
      }

      NodeElement element = (NodeElement)candidate;
      boolean equal = false;
      if (element != null) {
         if (DebugLog.areEqual(this.source, element.source)) {
            equal = true;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.source.hashCode();
   }

   @Override
   public final void update(DiffResult node) {
      ((SizeProviderNode)node).provider = this.source;
   }

   @Override
   public final DiffResult create() {
      SizeProviderNode node = new SizeProviderNode();
      node.provider = this.source;
      return node;
   }
}
