/*
 * Defers one call on a LottieDrawable with a stored string: kind 0 calls applyStart, kind 1 calls
 * applyEnd, and every other kind calls applyRange.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class StringCallbackRunnable implements Task2 {
    public final int kind;
    public final LottieDrawable owner;
    public final String argument;

    /**
     * Arguments arrive as owner, string, kind, which differs from the field order.
     */
    public StringCallbackRunnable(LottieDrawable owner, String id, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = id;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.setMinFrame(argument);
                return;
            case 1:
                owner.setMaxFrame(argument);
                return;
            default:
                owner.setMinAndMaxFrame(argument);
                return;
        }
    }
}
