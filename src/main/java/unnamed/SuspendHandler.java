package unnamed;

public interface SuspendHandler extends Gettable {
    Object handle(hxp node, ActionLambda2 actionLambda2, ContinuationImpl2 continuationImpl2);
}
