/*
 * The first page of the usage-log tabs (TabPagerAdapter type 0, titled with the first of
 * R.array.ltools_categories): today's usage at a glance, the all-apps hourly usage chart of the current
 * day (DayUsageFrg mode 2), hosted as a child so the page can be made with the no-argument constructor
 * the adapter calls.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class GeneralTabFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(com.lorsaza.gphone.uninstaller.R.id.fragment_container);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored child is kept; only a first creation adds the chart.
        if (getChildFragmentManager().findFragmentByTag("day") == null) {
            getChildFragmentManager().beginTransaction()
                    .add(view.getId(), DayUsageFrg.newHourInstance(2, System.currentTimeMillis()), "day")
                    .commit();
        }
    }
}
