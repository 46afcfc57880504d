/*
 * Adapter that forwards each float it receives to the slider of the DragSourceView it was built
 * with.
 */
package unnamed;

public final class FloatCallbackAdapter implements FloatCallback {
    public final int kind;
    public final DragSourceView view;

    public FloatCallbackAdapter(DragSourceView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onValue(float value) {
        int kind = this.kind;
        DragSourceView view = this.view;
        // Both branches call the same slider method, so kind does not change the result.
        switch (kind) {
            case 0:
                view.slider.onValue(value);
                return;
            default:
                view.slider.onValue(value);
                return;
        }
    }
}
