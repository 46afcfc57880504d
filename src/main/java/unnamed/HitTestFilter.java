/*
 * Contract for hit testing over DiffResult nodes and NodeChain chains; by default every node's
 * children are tested as well.
 */
package unnamed;

import androidx.compose.ui.node.HitTestResult;

public interface HitTestFilter {
   default boolean shouldHitChildren(DiffResult node) {
      return true;
   }

   boolean isHit(DiffResult node);

   boolean isInLayer(NodeChain chain);

   int getType();

   void dispatch(NodeChain chain, long position, HitTestResult result, int type, boolean inLayer);

   boolean shouldDispatch(HitTestResult result, NodeChain chain);
}
