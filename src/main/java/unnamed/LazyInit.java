/*
 * Lazy initializers of AppListWnd, the kind byte choosing what invoke() gives: 0-7 the window's
 * views (pager, tab strip, count text, empty bar, selection panel, storage summary, search box,
 * sort spinner; layouts app_list_wnd_3d and the action-bar view app_list_wnd_0), 8-13 the
 * producers of its two ViewModelLazy instances (factory, store, creation extras).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import kotlin.jvm.functions.Function0;

public final class LazyInit implements Function0 {
    public final AppListWnd window;
    public final byte kind;

    public LazyInit(AppListWnd window, byte kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return window.findViewById(R.id.pager);
            case 1:
                return window.findViewById(R.id.tabs);
            case 2:
                return window.findViewById(R.id.count);
            case 3:
                return window.findViewById(R.id.empty);
            case 4:
                return window.findViewById(R.id.list_container);
            case 5:
                return window.findViewById(R.id.mem_info);
            case 6:
                return window.findViewById(R.id.search);
            case 7:
                return window.findViewById(R.id.spinner);
            case 8:
            case 11:
                return window.getDefaultViewModelProviderFactory();
            case 9:
            case 12:
                return window.getViewModelStore();
            default:
                return window.getDefaultViewModelCreationExtras();
        }
    }
}
