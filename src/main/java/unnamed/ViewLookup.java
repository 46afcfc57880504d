/*
 * Looks up one view of a settings screen on first use (the initializer of the screen's lazy view
 * fields): the kind names the view. WidgetFindAppsConfWnd: 0 the quick-buttons check box, 1 the button
 * size spinner, 2 the letters field: for that window the lookup is the first commit's ConfViewLookup
 * (the real one; this class hands it on), this is only the name the window's fields use.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd;

import kotlin.jvm.functions.Function0;

public final class ViewLookup implements Function0<View> {
    public final Activity host;
    public final byte kind;

    public ViewLookup(Activity host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public View invoke() {
        if (host instanceof WidgetFindAppsConfWnd) {
            return (View) new ConfViewLookup((WidgetFindAppsConfWnd) host, kind).invoke();
        }
        int id;
        if (host instanceof WidgetCategoryConfWnd) {
            id = categoryViewId(kind);
        } else switch (kind) {
            case 0:
                id = R.id.quick_btns_enable;
                break;
            case 1:
                id = R.id.btn_size;
                break;
            case 2:
                id = R.id.btn_label;
                break;
            default:
                throw new IllegalStateException("no view for kind " + kind);
        }
        View view = host.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("view not found: " + host.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * WidgetCategoryConfWnd's views (layout widget_category_conf_wnd; the same ids as the .kt copy's
     * widget41_category_conf_wnd): 4 the preview, 5 its chart image, 6 the menu-bar panel, 7/8/9 the
     * panel's icon, label and overflow icon, 10 category, 11 image mode, 12 shown categories,
     * 0 loading look spinners, 1/2 background and text color buttons, 3 the mini-border box.
     */
    static int categoryViewId(int kind) {
        switch (kind) {
            case 0: return R.id.spinner;
            case 1: return R.id.bg_color;
            case 2: return R.id.text_color;
            case 3: return R.id.show_menu_bar;
            case 4: return R.id.widget;
            case 5: return R.id.curve;
            case 6: return R.id.menu_bar_bg;
            case 7: return R.id.menu_title;
            case 8: return R.id.menu_desc;
            case 9: return R.id.menu_overflow;
            case 10: return R.id.category;
            case 11: return R.id.interval;
            case 12: return R.id.theme;
            default: throw new IllegalStateException("no view for kind " + kind);
        }
    }

    /** The descendant of parent with the given id (null when there is none). */
    public static <T extends View> T findChild(View parent, int id) {
        return parent.findViewById(id);
    }

    /** The view with the id under the root (StatsFragment's inflated chart views). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        return (T) root.findViewById(id);
    }
}
