/*
 * Drawable constant state for a tinted bitmap. It holds the paint, bitmap, tint lists and modes,
 * and both newDrawable overloads wrap this same state object in a new TintedDrawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedConstantState extends Drawable.ConstantState {
        public int tintMode;
        public boolean autoMirrored;
        public Paint paint;

        public Bitmap bitmap;
        public PorterDuff.Mode pendingTintMode;
        public PorterDuff.Mode cachedTintMode;
        public boolean mutated;
        public boolean constantStateFlag;
        public DrawableInfo drawableInfo;

        public ColorStateList tintList;
        public ColorStateList secondaryTintList;

        public int changingConfigurationsFlags;

        @Override
        public int getChangingConfigurations() {
                // Reports the flags stored in changingConfigurationsFlags, which stay 0 until a
                // caller sets them.
                return this.changingConfigurationsFlags;
        }

        @Override
        public final Drawable newDrawable() {
                return new TintedDrawable(this);
        }

        @Override
        public final Drawable newDrawable(Resources resources) {
                // The Resources argument is ignored, so the result matches the no-argument
                // overload.
                return new TintedDrawable(this);
        }
}
