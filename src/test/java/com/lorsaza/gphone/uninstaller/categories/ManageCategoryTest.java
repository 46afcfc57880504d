package com.lorsaza.gphone.uninstaller.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.baseui.DrawerTest;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.CategoryRegistry;
import unnamed.DeleteCategoryDialog;
import unnamed.EditCategoryNameDlg;
import unnamed.LicenseState;
import unnamed.MainWndBase;
import unnamed.ManageCategoryAdapter;
import unnamed.SortableItem;
import unnamed.WorkHandler;

@RunWith(RobolectricTestRunner.class)
public class ManageCategoryTest {
    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(WorkHandler.getInstance().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void ok(ManageCategoryWnd wnd, String tag, String name) {
        DialogFragment dlg = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(tag);
        if (name != null) {
            ((EditText) dlg.getDialog().findViewById(R.id.edit)).setText(name);
        }
        ((AlertDialog) dlg.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static SortableItem row(ManageCategoryWnd wnd, String name) {
        ManageCategoryAdapter adapter = (ManageCategoryAdapter) ((RecyclerView) wnd.findViewById(R.id.list)).getAdapter();
        for (SortableItem item : adapter.categories) {
            if (name.equals(item.label.toString())) return item;
        }
        return null;
    }

    /**
     * From the home screen's drawer the category log opens, its edit item the category window; there, with PRO,
     * the add button's dialog creates a category, a row's menu renames and deletes it; the list follows. A built-in
     * category's row offers no Delete.
     */
    @Test
    public void addRenameDeleteCategory() {
        DrawerTest.signedApp();
        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        DashboardWnd home = Robolectric.buildActivity(DashboardWnd.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = DrawerTest.pick(home, home.getDrawerLayout(), home.getNavigationView(), home.getRecyclerView(), R.id.menu_category_history);
        assertEquals(CategoryUsageLogWnd.class.getName(), next.getComponent().getClassName());
        CategoryUsageLogWnd log = Robolectric.buildActivity(CategoryUsageLogWnd.class, next).setup().get();
        idle();
        shadowOf(log).clickMenuItem(R.id.menu_edit);
        next = shadowOf(log).getNextStartedActivity();
        assertEquals(ManageCategoryWnd.class.getName(), next.getComponent().getClassName());
        ManageCategoryWnd wnd = Robolectric.buildActivity(ManageCategoryWnd.class, next).setup().get();
        idle();
        LicenseState.INSTANCE.proFlag.set(true);
        wnd.findViewById(R.id.add).performClick();
        idle();
        ok(wnd, EditCategoryNameDlg.TAG, "Games2");
        assertTrue(row(wnd, "Games2") != null);

        ManageCategoryAdapter adapter = (ManageCategoryAdapter) ((RecyclerView) wnd.findViewById(R.id.list)).getAdapter();
        adapter.showActions(wnd.findViewById(R.id.list), row(wnd, "Games2"));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        idle();
        ok(wnd, EditCategoryNameDlg.TAG, "Puzzles");
        assertTrue(row(wnd, "Games2") == null && row(wnd, "Puzzles") != null);

        adapter.showActions(wnd.findViewById(R.id.list), row(wnd, "Puzzles"));
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        idle();
        ok(wnd, DeleteCategoryDialog.class.getName(), null);
        assertFalse(CategoryRegistry.hasCategoryNamed("Puzzles"));
        assertTrue(row(wnd, "Puzzles") == null);

        // a tap on a built-in category's row (ids below 1024: kept by the delete) offers Rename alone
        RecyclerView list = wnd.findViewById(R.id.list);
        int builtIn = 0;
        while (adapter.categories.get(builtIn).id >= 1024) builtIn++;
        list.scrollToPosition(builtIn);
        idle();
        TestDevice.tap(list.findViewHolderForAdapterPosition(builtIn).itemView);
        menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(1) != null && menu.getMenu().findItem(2) == null);
    }
}
