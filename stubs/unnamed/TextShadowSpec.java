/*
 * Stand-in for Compose's Shadow (packed colour, packed offset, blur radius) as
 * ConfigFlag.applyStyleAttributes (Accompanist themeadapter-core copy) builds it.
 */
package unnamed;

public final class TextShadowSpec {
    public final long color;
    public final long offset;
    public final float blurRadius;

    public TextShadowSpec(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }
}
