/*
 * Applies a visibility stored at construction to container.layout unless hide has been called.
 * After that, applyVisibility leaves the layout alone, while show sets it visible regardless of
 * the flag.
 */
package unnamed;

public final class VisibilityController extends ViewControllerBase {

    public final ContainerHolder container;
    /**
     * Kept as a byte; View.VISIBLE (0), INVISIBLE (4) and GONE (8) all fit.
     */
    public final byte visibility;
    public boolean hidden;

    @Override
    public final void applyVisibility() {
        boolean visibility = this.hidden;
        if (!visibility) {
            this.container.layout.setVisibility(this.visibility);
            return;
        }
    }

    @Override
    public final void show() {
        // 0 is View.VISIBLE.
        this.container.layout.setVisibility(0);
    }

    @Override
    public final void hide() {
        this.hidden = true;
    }

    public VisibilityController(ContainerHolder container, int visibility) {
        super();
        this.container = container;
        this.visibility = (byte) visibility;
        this.hidden = false;
    }
}
