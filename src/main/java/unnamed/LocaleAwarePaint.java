/*
 * A Paint subclass whose variant decides whether text locale changes reach Paint. Variant 0 drops
 * them and other variants pass them on. The PorterDuff constructor also uses variant 0 and sets a
 * transfer mode built from the given mode.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class LocaleAwarePaint extends Paint {
    public final int variant;

    public LocaleAwarePaint() {
        this.variant = 0;
    }

    private final void applyLocales(LocaleList localeList) {
    }

    // Variant 0 ignores text locale changes.
    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (this.variant) {
            case 0:
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }

    public LocaleAwarePaint(int flags, int variant) {
        // Set before the superclass constructor, which may call setTextLocales.
        this.variant = variant;
        super(flags);
    }

    /**
     * The paint gets a PorterDuffXfermode for mode, and as variant 0 it ignores setTextLocales.
     */
    public LocaleAwarePaint(PorterDuff.Mode mode) {
        super(1);
        this.variant = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }
}
