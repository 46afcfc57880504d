/*
 * Lazy view initializers of BatteryUsageLogWnd (kind 0 = the cursor-time label R.id.time,
 * 1 = the range-start label R.id.start, 2 = the range-end label R.id.end; looked up on first use,
 * after setContentView). CardOne's LazyInitializer(kind, owner) roles are not written here.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;

import kotlin.jvm.functions.Function0;

public final class LazyInitializer implements Function0<Object> {
    public final Object owner;
    public final byte kind;

    public LazyInitializer(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        BatteryUsageLogWnd wnd = (BatteryUsageLogWnd) owner;
        switch (kind) {
            case 0:
                return wnd.findViewById(R.id.time);
            case 1:
                return wnd.findViewById(R.id.start);
            default:
                return wnd.findViewById(R.id.end);
        }
    }
}
