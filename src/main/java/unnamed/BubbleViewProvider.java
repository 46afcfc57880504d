/*
 * One provider class serves many lazy lookups on a HighFixedBubbleCfgWnd, and the index fixed at
 * construction picks which one.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.HighFixedBubbleCfgWnd;

import kotlin.jvm.functions.Function0;

public final class BubbleViewProvider implements Function0 {

    public final int index;
    public final HighFixedBubbleCfgWnd owner;

    public BubbleViewProvider(HighFixedBubbleCfgWnd owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 7 return views from requireView by id; for example, index 3 gives
        // R.id.bubble_msg. Index 8 returns the ViewModelStore, 9 the default factory, and every
        // other index returns the default creation extras.
        switch (index) {
            case 0:
                return this.owner.requireView(R.id.bubble);
            case 1:
                return this.owner.requireView(R.id.bubble_bg);
            case 2:
                return this.owner.requireView(R.id.bubble_icon);
            case 3:
                return this.owner.requireView(R.id.bubble_msg);
            case 4:
                return this.owner.requireView(R.id.icon);
            case 5:
                return this.owner.requireView(R.id.bg_color);
            case 6:
                return this.owner.requireView(R.id.text_color);
            case 7:
                return this.owner.requireView(R.id.display_on);
            case 8:
                return owner.getViewModelStore();
            case 9:
                return owner.getDefaultViewModelProviderFactory();
            default:
                return owner.getDefaultViewModelCreationExtras();
        }
    }
}
