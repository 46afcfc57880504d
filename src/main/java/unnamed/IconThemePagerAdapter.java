/*
 * Single-page fragment-state adapter for the icon theme window, holding only a weak reference to
 * that window. ゲ moves the primary-item markers to the given fragment. 孌 commits any pending
 * fragment transaction while the window is still reachable.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.mua.icon.PickMUAIconThemeWnd;

import java.lang.ref.WeakReference;

public final class IconThemePagerAdapter extends FragmentStatePagerAdapter {

    public final WeakReference activityRef;

    public IconThemePagerAdapter(PickMUAIconThemeWnd activity, FragmentManager manager) {
        super(manager);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final void ゲ(final ViewPager pager, final int position, final Object object) {
        // Passing the current primary fragment again changes nothing; otherwise the old one gets 酅
        // and 鑈 with false before the new one gets them with true.
        if (object != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.酅(false);
                mCurrentPrimaryItem.鑈(false);
            }
            ((Fragment)object).酅(true);
            ((Fragment)object).鑈(true);
            mCurrentPrimaryItem = (Fragment)object;
        }
    }

    @Override
    public final void 孌() {
        // Once the reference no longer yields the window, the pending transaction is left
        // untouched.
        if ((Activity)this.activityRef.get() != null) {
            try {
                FragmentTransaction transaction = mCurTransaction;
                if (transaction != null) {
                    // The flag blocks a re-entrant commit, and mCurTransaction is cleared whether
                    // or not the commit ran.
                    if (!mExecutingFinishUpdate) {
                        try {
                            mExecutingFinishUpdate = true;
                            transaction.న();
                        } finally {
                            mExecutingFinishUpdate = false;
                        }
                    }
                    mCurTransaction = null;
                }
            } catch (Exception ex) {
                // failures while committing the pending transaction are ignored
            }

        }
    }

    @Override
    public final int getCount() {
        return 1;
    }
}
