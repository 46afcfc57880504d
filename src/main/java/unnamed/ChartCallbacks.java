/*
 * A fragment-result listener whose implementer receives each result as onUsageEvent(requestKey,
 * result): AuthCallStep kinds 10 and the default (the day picker's result for CheckyLogOfDayWnd
 * and UsageLogOfDayWnd, registered through DetailFragment.showFragment).
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public interface ChartCallbacks extends FragmentResultListener {
    void onUsageEvent(String requestKey, Bundle result);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onUsageEvent(requestKey, result);
    }
}
