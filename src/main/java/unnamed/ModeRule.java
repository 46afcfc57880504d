/*
 * Uses the mode byte to choose, for one rule, which adapter flag it accepts, what priority it
 * reports and how it reads the state passed to isAllowed. Any mode above 3 falls to the default
 * branch in all three switches, so those modes behave alike.
 */
package unnamed;

import android.os.Build;

public final class ModeRule extends ConditionalBase {
    public final byte mode;

    public ModeRule(ValueObserver observer, byte mode) {
        super(observer);
        this.mode = mode;
    }

    @Override
    public final boolean accepts(AdListener adapter) {
        switch (mode) {
            case 0: return adapter.flags.flagA;
            case 1: return adapter.flags.flagB;
            case 2: return adapter.flags.rating == 2;
            case 3: return adapter.flags.rating == 3;
            default: return adapter.flags.flagC;
        }
    }

    @Override
    public final int getPriority() {
        switch (mode) {
            case 0: return 6;
            case 1: return 5;
            case 2: return 7;
            case 3: return 7;
            default: return 9;
        }
    }

    @Override
    public final boolean isAllowed(Object state) {
        switch (mode) {
            case 0: {
                return !(boolean) state;
            }
            case 1: {
                return !(boolean) state;
            }
            case 2: {
                UserState ss = (UserState) state;
                if (ss.active && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ss.managed)) {
                    return false;
                }
                return true;
            }
            case 3: {
                UserState ss = (UserState) state;
                if (ss.active && !ss.pinned) {
                    return false;
                }
                return true;
            }
            default:
                return !(boolean) state;
        }
    }
}
