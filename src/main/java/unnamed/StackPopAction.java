/*
 * Restores the previous history entry for a node: when the state map holds a selection for node 0,
 * the top of the stack becomes the current entry and the node's mapping is dropped.
 */
package unnamed;

import java.util.ArrayList;

public final class StackPopAction extends Action {
   /**
    * Shared instance with kind 0 and a minimum and maximum of 1.
    */
   public static final StackPopAction INSTANCE = new StackPopAction(0, 1, 1);

   public StackPopAction(int kind, int min, int max) {
      super(kind, min, max);
   }

   @Override
   public void popEntry(NodeContext context, Emitter emitter, ActionParams params, StateHolder6 stateHolder, PageSource pageSource) {
      NodeState nodeState = (NodeState)context.getNode(0);
      CacheMapBuilder stateMap = (CacheMapBuilder)stateHolder.cache;
      if (stateMap != null) {
         Selection selection = (Selection)stateMap.get(nodeState);
         if (selection != null) {
            ArrayList stateStack = (ArrayList)stateHolder.stack;
            // The stack must hold an entry whenever a selection exists, because remove(size - 1)
            // on an empty list throws.
            ObjectVector topState = stateStack != null ? (ObjectVector)stateStack.remove(stateStack.size() - 1) : null;
            if (topState != null) {
               stateHolder.current = topState;
            }

            stateMap.remove(nodeState);
         }
      }
   }
}
