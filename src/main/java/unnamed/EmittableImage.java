/*
 * Mutable image node holding a modifier, an image provider, an optional color filter and alpha,
 * and a content-scale byte.
 */
package unnamed;

public final class EmittableImage implements Emittable {
    public GlanceModifierChain modifier = FilterDefaults.INSTANCE;
    public ImageProvider provider;
    public ColorFilterParams colorFilter;
    public Float alpha;
    /**
     * Defaults to 1; toString shows it through ContentScales.nameOf rather than as the raw byte.
     */
    public byte contentScale = 1;

    public EmittableImage() {
    }

    @Override
    public final String toString() {
        return "EmittableImage(" +
                "modifier=" + this.modifier + ", " +
                "provider=" + this.provider + ", " +
                "colorFilterParams=" + this.colorFilter + ", " +
                "alpha=" + this.alpha + ", " +
                "contentScale=" + ContentScales.nameOf(this.contentScale) +
                ")";
    }

    @Override
    public final void setModifier(GlanceModifierChain filter) {
        this.modifier = filter;
    }

    @Override
    public final GlanceModifierChain getModifier() {
        return this.modifier;
    }

    @Override
    public final Emittable copy() {
        // The new node refers to the same modifier, provider and filter objects; only the node is
        // new, so later setters on either node do not touch the other.
        EmittableImage image = new EmittableImage();
        image.setModifier(this.modifier);
        image.provider = this.provider;
        image.colorFilter = this.colorFilter;
        image.alpha = this.alpha;
        image.contentScale = this.contentScale;
        return image;
    }
}
