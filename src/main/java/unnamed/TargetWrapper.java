/*
 * Node element that links HandlerNode instances to a HandlerDispatcher. create makes a node that
 * points at the target. bind moves an existing node from its old dispatcher's handler list to the
 * target's list. Equality follows the target.
 */
package unnamed;

final class TargetWrapper extends NodeElement2{
   public final HandlerDispatcher target;
   
   public TargetWrapper(HandlerDispatcher h){
      target=h;
   }
   @Override
   public final boolean equals(Object obj){
      if(this==obj)return true;
      if(!(obj instanceof TargetWrapper))return false;
      return DebugLog.equalsSafe(target,((TargetWrapper)obj).target);
   }
   @Override
   public final int hashCode(){
      return target==null?0:target.hashCode();
   }
   @Override
   public final void bind(DiffResult diffResult){
      HandlerNode sharedHandlerNode=(HandlerNode)diffResult;
      HandlerDispatcher handlerDispatcher=sharedHandlerNode.dispatcher;
      // Removing before adding keeps a node out of two dispatcher lists at once; with a null
      // target the node ends up attached to no dispatcher.
      if(handlerDispatcher!=null){
         handlerDispatcher.handlers.remove(sharedHandlerNode);
      }
      HandlerDispatcher handlerDispatcher2=target;
      if(handlerDispatcher2!=null)handlerDispatcher2.handlers.add(sharedHandlerNode);
      sharedHandlerNode.dispatcher=handlerDispatcher2;
   }
   @Override
   public final DiffResult create(){
      HandlerNode sharedHandlerNode=new HandlerNode();
      sharedHandlerNode.dispatcher=target;
      return sharedHandlerNode;
   }
}
