/*
 * State handler whose host constructor also initializes the host's controller, and whose setup
 * step does nothing.
 */
package unnamed;

public class InitialStateHandler extends BaseStateHandler {

    public InitialStateHandler(ViewHost viewHost) {
        super(viewHost);
        viewHost.controller.init();
    }

    @Override
    public void onSetup(ViewHost viewHost) {
    }

    @Override
    public void onItemChanged(int position, StateItem stateItem) {
        super.onItemChanged(position, stateItem);
    }

    public InitialStateHandler() {
    }
}
