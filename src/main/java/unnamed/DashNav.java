/*
 * Dashboard helpers: running a step once the window is laid out, and the date picker that moves
 * the dashboard to another day.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;

import java.util.Calendar;

public final class DashNav {
    private DashNav() {
    }

    /** Runs task after the activity's window has been laid out. */
    public static void runWhenReady(Activity activity, Runnable task) {
        activity.getWindow().getDecorView().post(task);
    }

    /** Asks for a day (not after today), starting at time, and shows it on the dashboard. */
    public static void showDatePicker(DashboardWnd wnd, long time) {
        final Calendar cal = DateUtil.getCalendar();
        cal.setTimeInMillis(time);
        final DatePickerDialog dialog = new DatePickerDialog(wnd, (view, year, month, day) -> {
            final Calendar picked = DateUtil.getCalendar();
            picked.set(year, month, day, 12, 0, 0);
            wnd.setSelectedTime(picked.getTimeInMillis());
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
