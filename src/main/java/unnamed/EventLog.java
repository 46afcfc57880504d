/*
 * Base activity for the auto-revoke permissions screen. It picks the Material 3 or the older
 * layout and reserves extra space for the permissions group when the navigation bar is
 * transparent. It adds ManagePermissionsFragment once, wires a click handler on the group, and
 * launches LifecycleResumeLambda. The three view fields are found lazily on first use, so they
 * only work after setContentView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.base.widget.blGrayableLinearLayout;
import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Lazy;

/**
 * Permission auto revoke settings.
 */
public abstract class EventLog extends blBaseGgFrgWnd {
    public static final ArrayList emptyList = new ArrayList();

    /** The usage event log as WorkHandler writes it: add = EventQueries.recordEvent. */
    public static boolean add(int type, long time, Context context) {
        return EventQueries.recordEvent(type, time, context);
    }

    /** An event with a detail value and package (EventQueries.dispatchEvent). */
    public static boolean addDetail(int type, long time, long detail, Context context, String pkg) {
        return EventQueries.dispatchEvent(type, time, detail, context, pkg);
    }

    public final Lazy permissionsGroup = ImageUtils.createStrategy(3, new LazyViewFinder(this, R.id.auto_revoke_permissions_group));
    public final Lazy permissionsToggle = ImageUtils.createStrategy(3, new LazyViewFinder(this, R.id.auto_revoke_permissions));
    public final Lazy permissionsInfo = ImageUtils.createStrategy(3, new LazyViewFinder(this, R.id.auto_revoke_permissions_info));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any lazy view field is read.
        setContentView(IsMaterialDesign3Theme() ? R.layout.gab_m3__base_manage_permissions_wnd
                : R.layout.gab__base_manage_permissions_wnd);
        if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null)) {
            blGrayableLinearLayout group = this.getPermissionsGroup();
            ExtraSpace groupSpace = new ExtraSpace(group, 3, false);
            Iterator iterator = this.m_oAddExtraSpaces.iterator();

            // Scans m_oAddExtraSpaces for an ExtraSpaceGroup already present, so at most one is
            // added. groupSpace is built before the scan but used only when none is found.
            InsetsHolder existing;
            while (true) {
                if (!iterator.hasNext()) {
                    existing = null;
                    break;
                }
                InsetsItem item = (InsetsItem) iterator.next();
                if (item instanceof InsetsHolder) {
                    existing = (InsetsHolder) item;
                    break;
                }
            }

            if (existing == null) {
                this.m_oAddExtraSpaces.add(new InsetsHolder(groupSpace));
            }
        }

        SetSupportActionBar(R.id.toolbar_top);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        String tag = ManagePermissionsFragment.TAG;
        // After recreation the fragment manager already holds the fragment under TAG, so a second
        // copy is not added.
        if (!(fragmentManager.findFragmentByTag(tag) instanceof ManagePermissionsFragment)) {
            ManagePermissionsFragment fragment = new ManagePermissionsFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, fragment, tag);
            AppUtils2.commitSafely(this, transaction);
        }

        this.getPermissionsGroup().setOnClickListener(new ClickDispatcher(10, this));
        // The coroutine runs on the scope from LifecycleOwnerKt.欞 through
        // CoroutineUtils.launchDefault.
        CoroutineUtils.launchDefault(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new LifecycleResumeLambda(this, null), 3);
    }

    /** The status icon of the auto-revoke group (CheckBoxUpdateCoroutine reads it as statusIcon). */
    public final Lazy getStatusIcon() {
        return this.permissionsInfo;
    }

    /** The auto-revoke check box (CheckBoxUpdateCoroutine's statusCheckBox). */
    public final Lazy getStatusCheckBox() {
        return this.permissionsToggle;
    }

    /** The auto-revoke group (CheckBoxUpdateCoroutine's statusPanel). */
    public final blGrayableLinearLayout statusPanel() {
        return this.getPermissionsGroup();
    }

    public final blGrayableLinearLayout getPermissionsGroup() {
        return (blGrayableLinearLayout) this.permissionsGroup.getValue();
    }

    /**
     * Returns null, so this screen supplies no AdManager.
     */
    @Override
    public final AdManager CreateAdManager() {
        return null;
    }
}
