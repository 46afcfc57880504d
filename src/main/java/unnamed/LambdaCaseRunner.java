/*
 * Runs one of two actions chosen by the case id given at construction.
 */
package unnamed;

import java.util.List;

public final class LambdaCaseRunner extends CaseRunnerBase implements CloseBlock {

    public final byte caseId_;
    public final TabOwner owner;

    public LambdaCaseRunner(TabOwner owner, byte caseId) {
        super(0);
        caseId_ = caseId;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (caseId_) {
            // Walks all tabs until it reaches a root tab that is expanded, then returns
            // Unit.INSTANCE.
            default: {
                List<SharedElementStateHolder> allItems = owner.getAllItems();
                int allCount = allItems.size();
                for (int i = 0; i < allCount; i++) {
                    SharedElementStateHolder tab = allItems.get(i);
                    if (tab.isRoot() && tab.isExpanded())
                        break;
                }
                return Unit.INSTANCE;
            }
            case 0: {
                // A one-time prefetch step that runs only while the owner is not yet fetched, the
                // config is enabled and the prefetch state is true. It acts on the first root tab
                // in getItems. When that tab's back-stack listener is a SpringSpec, a copy with
                // the same x and y is launched in the config's scope. The owner is marked fetched
                // whenever a root tab is found, so the step never repeats, even with another
                // listener type.
                boolean fetched1 = owner.fetched;
                PrefetchSource prefetch = owner.prefetch;
                PrefetchConfig config = owner.config;
                if(!fetched1 && config.isEnabled() && (Boolean) prefetch.state.getValue()) {
                    List<SharedElementStateHolder> list1 = owner.getItems();
                    int count = list1.size();
                    SharedElementStateHolder tab = null;
                    for (int i = 0; i < count; i++) {
                        SharedElementStateHolder item = list1.get(i);
                        if (item.isRoot()) {
                            tab = item;
                            break;
                        }
                    }
                    if (null != tab) {
                        TypedListener listener1 = tab.getBackStack().listener;
                        if (listener1 instanceof SpringSpec) {
                            SpringSpec listener_1 = (SpringSpec) listener1;
                            float scale1 = listener_1.x;
                            float alpha1 = listener_1.y;
                            // Packs two 1.0f values into one long: the raw float bits 0x3F800000
                            // fill both the high and low 32 bits, giving 0x3F8000003F800000.
                            long position = (long) Float.floatToRawIntBits(1.0f) << 32 | ((long) Float.floatToRawIntBits(1.0f) & 0xFFFFFFFFL);
                            SpringSpec springSpec = new SpringSpec(scale1, alpha1, new FloatEqualityUtils(position));
                            CoroutineLauncher.launch(config.scope, null, 0, new SuspendBlock(owner, springSpec, null, (byte) 3), 3);
                        }
                        owner.fetched = true;
                    }
                }
                // prefetch.load() is returned on every call of this case, whether or not the step
                // above ran.
                return prefetch.load();
            }
        }
    }
}
