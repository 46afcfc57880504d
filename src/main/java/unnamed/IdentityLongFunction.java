package unnamed;

/**
 * A color transform that returns each color unchanged between the two color spaces.
 */
public final class IdentityLongFunction extends ColorTransform {

    public IdentityLongFunction(ColorSpaceHolder source, ColorSpaceHolder target, int rendererIntent) {
        super(source, target, rendererIntent);
    }

    @Override
    public final long transformColor(long color) {
        return color;
    }

}
