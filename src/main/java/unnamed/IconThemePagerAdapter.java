/*
 * Single-page fragment-state adapter for the icon theme window, holding only a weak reference to
 * that window. finishUpdate commits any pending fragment transaction only while the window is
 * still reachable.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorsaza.gphone.uninstaller.mua.icon.PickMUAIconThemeWnd;

import java.lang.ref.WeakReference;

public final class IconThemePagerAdapter extends FragmentStatePagerAdapter {

    public final WeakReference activityRef;

    public IconThemePagerAdapter(PickMUAIconThemeWnd activity, FragmentManager manager) {
        super(manager);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final Fragment getItem(int position) {
        return new IconThemeFragment();
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        // Once the reference no longer yields the window, the pending transaction is left
        // untouched; failures while committing it are ignored.
        if ((Activity) this.activityRef.get() != null) {
            try {
                super.finishUpdate(container);
            } catch (Exception ex) {
                // ignored
            }
        }
    }

    @Override
    public final int getCount() {
        return 1;
    }
}
