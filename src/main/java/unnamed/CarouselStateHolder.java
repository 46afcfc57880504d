/*
 * Holds a CarouselLayoutManager with a mode byte and reports an offset from it: zero in mode 0,
 * otherwise the manager's 鸅 value when its 鷎() check passes.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselStateHolder {
    public final boolean flagSet;
    public byte mode;
    public CarouselLayoutManager layoutManager;

    public CarouselStateHolder(final CarouselLayoutManager layoutManager, final byte mode) {
        // flagSet ends up false only for mode 1; every other mode sets it.
        this(mode == 1 ? 0 : 1);
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.layoutManager = layoutManager;
                break;
            }
            default: {
                this.layoutManager = layoutManager;
            }
        }
    }

    public CarouselStateHolder(final int flag) {
        this.flagSet = flag != 0;
    }

    /**
     * Also returns 0 when 鷎() is false, so callers always get a number.
     */
    public final int getOffset() {
        switch (this.mode) {
            default: {
                final CarouselLayoutManager layoutManager = this.layoutManager;
                int offset = 0;
                if (layoutManager.鷎()) {
                    offset = layoutManager.鸅;
                }
                return offset;
            }
            case 0: {
                return 0;
            }
        }
    }
}
