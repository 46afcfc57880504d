/*
 * Stand-in for the material ripple library's internal RippleHostView: a View that owns a platform RippleDrawable
 * and draws it into the canvas it is handed. animatePress sets size, radius and colour and presses the ripple
 * (hotspot at the centre: Compose's press position is a value class Java can't read); finish releases it,
 * dispose also drops the invalidation callback. Colours are packed Compose Colors (sRGB: ARGB in the high 32 bits).
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.compose.foundation.interaction.PressInteraction;
import androidx.core.graphics.ColorUtils;

import kotlin.jvm.functions.Function0;

public final class RippleEffect extends View {
    private static final int[] PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static final int[] RESTING = {};

    private RippleDrawable ripple;
    private boolean bounded;
    private Function0 onInvalidate;

    public RippleEffect(Context context) {
        super(context);
    }

    public void animatePress(PressInteraction.Press press, boolean bounded, long size, int radius, long color,
            float alpha, Function0 onInvalidate) {
        if (ripple == null || bounded != this.bounded) {
            ripple = new RippleDrawable(ColorStateList.valueOf(Color.TRANSPARENT), null,
                    bounded ? new ColorDrawable(Color.WHITE) : null);
            ripple.setCallback(this);
            this.bounded = bounded;
        }
        this.onInvalidate = onInvalidate;
        update(size, radius, color, alpha);
        ripple.setHotspot(ripple.getBounds().exactCenterX(), ripple.getBounds().exactCenterY());
        ripple.setState(PRESSED);
    }

    /** Bounds from the packed float size, the radius in px, the colour with the alpha applied. */
    public void update(long size, int radius, long color, float alpha) {
        if (ripple == null) {
            return;
        }
        int width = Math.round(Float.intBitsToFloat((int) (size >> 32)));
        int height = Math.round(Float.intBitsToFloat((int) size));
        ripple.setBounds(0, 0, width, height);
        ripple.setRadius(radius);
        int argb = (int) (color >>> 32);
        ripple.setColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(argb, Math.round(Math.min(alpha, 1f) * 255))));
    }

    public void finish() {
        if (ripple != null) {
            ripple.setState(RESTING);
        }
    }

    public void dispose() {
        onInvalidate = null;
        finish();
    }

    @Override
    public void draw(Canvas canvas) {
        if (ripple != null) {
            ripple.draw(canvas);
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        Function0 callback = onInvalidate;
        if (callback != null) {
            callback.invoke();
        }
    }
}
