/*
 * Two-argument callback that renders the stored content with the stored float through
 * ContentRenderer, casting the first argument to Composer, ignoring the second, and returning
 * Unit.
 */
package unnamed;

public final class FloatArgInvoker implements BinaryInvoker {
    public final float widthFraction;
    public final ComposableContent content;

    public FloatArgInvoker(float f, ComposableContent composableContent, int i) {
        this.widthFraction = f;
        this.content = composableContent;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        ContentRenderer.render(this.widthFraction, this.content, currentComposer, Hashing.adjustFlags(385));
        return Unit.INSTANCE;
    }
}
