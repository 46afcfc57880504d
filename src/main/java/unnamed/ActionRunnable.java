/*
 * Applies a deferred frame change to a LottieDrawable: kind 0 sets the minimum frame, 1 the
 * maximum frame, and any other kind the current frame, each to argument.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class ActionRunnable implements Task2 {
    public final int kind;
    public final LottieDrawable handler;
    public final int argument;

    /**
     * The parameter order differs from the field order, with kind passed last.
     */
    public ActionRunnable(LottieDrawable target, int argument, int kind) {
        this.kind = kind;
        this.handler = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.handler.setMinFrame(this.argument);
                break;
            case 1:
                this.handler.setMaxFrame(this.argument);
                break;
            default:
                this.handler.setFrame(this.argument);
                break;
        }
    }
}
