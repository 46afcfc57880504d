/*
 * Finds one of AskAiWnd's widgets for the window's lazy view fields; index picks the widget, in
 * the order the fields are declared.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;

public final class IndexedProvider implements FactoryProvider {
    public final AskAiWnd owner;
    public final byte index;

    public IndexedProvider(AskAiWnd owner, byte index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return owner.requireView(R.id.start_date);
            case 1:
                return owner.requireView(R.id.end_date);
            case 2:
                return owner.requireView(R.id.result);
            case 3:
                return owner.requireView(R.id.progress);
            case 4:
                return owner.requireView(R.id.run);
            case 5:
                return owner.requireView(R.id.suggestions);
            case 6:
                return owner.requireView(R.id.prompt_layout);
            case 7:
                return owner.requireView(R.id.prompt);
            default:
                return owner.requireView(R.id.submit);
        }
    }
}
