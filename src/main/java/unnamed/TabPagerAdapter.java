/*
 * Pager adapter with one page, or two when the factory reports an extra page; both pages are fresh
 * fragments from the same factory. Position 1 gets ARG_SECTION false, and every other position
 * gets true.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class TabPagerAdapter extends BaseFragmentPagerAdapter {
    public final BarDataSource fragmentFactory;

    public TabPagerAdapter(BarDataSource factory, BaseActivity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
        this.fragmentFactory = factory;
    }

    @Override
    public final int getCount() {
        return this.fragmentFactory.hasExtraPage() ? 2 : 1;
    }

    @Override
    public final Fragment getItem(int position) {
        // Each call creates a new fragment, and the pages differ only in their boolean argument.
        if (position == 1) {
            String key = FragmentArgs.ARG_SECTION;
            Fragment fragment = this.fragmentFactory.newFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(FragmentArgs.ARG_SECTION, false);
            fragment.驨(bundle);
            return fragment;
        }

        String key = FragmentArgs.ARG_SECTION;
        Fragment fragment2 = this.fragmentFactory.newFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean(FragmentArgs.ARG_SECTION, true);
        fragment2.驨(bundle2);
        return fragment2;
    }
}
