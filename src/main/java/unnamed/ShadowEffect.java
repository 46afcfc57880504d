/*
 * Drop-shadow effect driven by five animations: color, opacity, direction, distance and radius.
 * Each is registered with the base layer with this object as listener; markDirty sets a flag and
 * passes the change up to the parent, and applyShadow rebuilds the paint's shadow layer only while
 * that flag is set.
 */
package unnamed;

import android.graphics.Color;

public final class ShadowEffect implements Drawable2 {
    public final Drawable2 parent;
    public final AnimatableColor shadowColor;
    public final xy shadowAlpha;
    public final xy shadowAngle;
    public final xy shadowDistance;
    public final xy shadowRadius;
    public boolean dirty;

    /**
     * Only the opacity animation receives the callback.
     */
    public final void addProperty(AdAndBillingCallbacks callback) {
        ValueListener listener = new ValueListener(callback);
        this.shadowAlpha.setValueCallback(listener);
    }

    public final void applyShadow(LocaleAwarePaint tlPaint) {
        // When nothing changed the paint is left as is, so the earlier shadow layer persists only
        // if the same paint is passed each time.
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        // Angle is given in degrees
        double d2 = ((Float) this.shadowAngle.getValue()).floatValue() * 0.017453292519943295;
        float f = (Float) this.shadowDistance.getValue();
        float f4 = (float) Math.sin(d2) * f;
        // sin gives x and cos shifted by pi gives minus cos for y, e.g. angle 0 and distance 10
        // give offset (0, -10), angle 90 gives (10, about 0).
        float f5 = (float) Math.cos(d2 + 3.141592653589793) * f;
        int n = (Integer) this.shadowColor.getValue();
        // The rounded opacity is used directly as the alpha channel, so it is expected on the 0 to
        // 255 scale.
        int n6 = Color.argb(Math.round(((Float) this.shadowAlpha.getValue()).floatValue()), Color.red(n), Color.green(n),
                Color.blue(n));
        tlPaint.setShadowLayer(((Float) this.shadowRadius.getValue()).floatValue(), f4, f5, n6);
    }

    @Override
    public final void markDirty() {
        this.dirty = true;
        this.parent.markDirty();
    }

    public ShadowEffect(Drawable2 parent, ete baseLayer, ShadowSpec shadowEffect) {
        // Starts dirty so the first applyShadow always sets the layer.
        this.dirty = true;
        this.parent = parent;
        adg colorAnimation = ((ColorValueSource) shadowEffect.color).createAnimation();
        this.shadowColor = (AnimatableColor) colorAnimation;
        colorAnimation.addUpdateListener(this);
        baseLayer.addAnimation(colorAnimation);
        adg alphaAnimation = ((ibq) shadowEffect.opacity).createAnimation();
        this.shadowAlpha = (xy) alphaAnimation;
        alphaAnimation.addUpdateListener(this);
        baseLayer.addAnimation(alphaAnimation);
        adg angleAnimation = ((ibq) shadowEffect.direction).createAnimation();
        this.shadowAngle = (xy) angleAnimation;
        angleAnimation.addUpdateListener(this);
        baseLayer.addAnimation(angleAnimation);
        adg distanceAnimation = ((ibq) shadowEffect.distance).createAnimation();
        this.shadowDistance = (xy) distanceAnimation;
        distanceAnimation.addUpdateListener(this);
        baseLayer.addAnimation(distanceAnimation);
        adg radiusAnimation = ((ibq) shadowEffect.radius).createAnimation();
        this.shadowRadius = (xy) radiusAnimation;
        radiusAnimation.addUpdateListener(this);
        baseLayer.addAnimation(radiusAnimation);
    }
}
