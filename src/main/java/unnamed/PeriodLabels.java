/*
 * Labels of usage periods: "Last N days" (the setup wizard's restore choices).
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.R;

public final class PeriodLabels {
    private PeriodLabels() {
    }

    public static String forDays(Context context, int days) {
        return context.getString(R.string.last_n_days, days);
    }
}
