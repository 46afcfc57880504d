/*
 * Text of the power log (PackageRegistry's week of samples) for the diagnostic log file
 * (AppLogWnd): one line per sample, oldest first, "yy/MM/dd HH:mm:ss level% state", the state
 * rendered by PackageRegistry.describeFlags.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BatteryQueries {
    private BatteryQueries() {
    }

    public static String getPowerLog(Context context) {
        PackageRegistry registry = PackageRegistry.getInstance();
        List times;
        List flags;
        List levels;
        // a consistent copy of the three parallel lists
        synchronized (registry) {
            times = new ArrayList((List) registry.array_time);
            flags = new ArrayList((List) registry.array_);
            levels = new ArrayList((List) registry.baselist);
        }
        SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.US);
        StringBuilder sb = new StringBuilder(times.size() * 48);
        int count = Math.min(times.size(), Math.min(flags.size(), levels.size()));
        for (int i = 0; i < count; i++) {
            sb.append(format.format(((Number) times.get(i)).longValue()));
            sb.append(' ');
            sb.append(((Number) levels.get(i)).intValue());
            sb.append("% ");
            PackageRegistry.describeFlags(((Number) flags.get(i)).intValue(), sb);
            sb.append('\n');
        }
        return sb.toString();
    }
}
