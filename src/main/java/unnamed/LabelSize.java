package unnamed;

/**
 * Immutable pairing of a label with a float width and height.
 */
public final class LabelSize {
    public final String label;
    public final float width;
    public final float height;

    public LabelSize(String label, float width, float height) {
        this.label = label;
        this.height = height;
        this.width = width;
    }
}
