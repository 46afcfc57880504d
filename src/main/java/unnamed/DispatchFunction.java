/*
 * A two-argument callback whose kind byte picks one of three actions on its owner's subcompose
 * slot state. Kind 0 lazily creates a SlotState on the node, makes it the owner's current one and,
 * when the owner's policy has changed, refreshes it and requests a remeasure. Kind 1 stores a
 * NodeContext on the current state. Any other kind gives the node a SlotAction built from the
 * state, the passed block and the state's label. Every branch returns UnitResult.INSTANCE.
 */
package unnamed;

public final class DispatchFunction implements BinaryInvoker {

  public final byte kind;

  public final SubcomposeLayoutHelper owner;

  public DispatchFunction(final SubcomposeLayoutHelper owner, byte kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object obj, Object p2) {
    byte kind = this.kind;
    UnitResult result = UnitResult.INSTANCE;
    SubcomposeLayoutHelper owner = this.owner;
    switch (kind) {
      case 0: {
        SlotPolicy policy = owner.slotPolicy;
        NodeChain node = (NodeChain) obj;
        SubcomposeLayoutHelper helper = (SubcomposeLayoutHelper) p2;
        SlotState state = node.slotState;
        if (state == null) {
          state = new SlotState(node, policy);
          node.slotState = state;
        }
        owner.subcomposeLayout = state;
        owner.getSubcomposeLayout().prepare();
        SlotState current = owner.getSubcomposeLayout();
        // Refreshing and remeasuring only on a real policy change avoids relayout when the same
        // policy is bound again.
        if (current.policy != policy) {
          current.policy = policy;
          current.refresh(false);
          NodeChain.requestRemeasure(current.root, false, 7);
        }
        return result;
      }
      case 1: {
        NodeChain node = (NodeChain) obj;
        NodeContext context = (NodeContext) p2;
        owner.getSubcomposeLayout().context = context;
        return result;
      }
      default: {
        NodeChain node = (NodeChain) obj;
        BinaryInvoker block = (BinaryInvoker) p2;
        SlotState state = owner.getSubcomposeLayout();
        String label = state.label;
        node.setSlotAction(new SlotAction(state, block, label));
        return result;
      }
    }
  }

}
