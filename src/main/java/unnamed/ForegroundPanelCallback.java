/*
 * Action handler at order 17 that is always enabled; when task.p is non-null it calls update(3) on
 * it, then returns Unit.INSTANCE.
 */
package unnamed;

import java.util.Map;

public final class ForegroundPanelCallback implements ActionHandler {
    @Override
    public int getOrder() {
        return 17;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Object handle(dramerex.r31 task, Map formats, ResumableContinuation2 continuation) {
        if (null != task.p) {
            task.p.update(3);
        }

        return Unit.INSTANCE;
    }
}
