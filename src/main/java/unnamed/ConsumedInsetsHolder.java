/*
 * Compose modifier node base that keeps two insets values: baseInsets, and consumedInsets, which
 * the subclass derives from it through consumeInsets. It publishes itself under the
 * ConsumedInsetsProvider key through ud2 calls that take a bgq wrapper of this node.
 */
package unnamed;

public abstract class ConsumedInsetsHolder extends dhu implements s70 {
    public bs0 baseInsets;
    public bs0 consumedInsets;

    public ConsumedInsetsHolder() {
        final bs0 initialInsets = bi2.鷫;
        this.baseInsets = initialInsets;
        this.consumedInsets = initialInsets;
    }

    public abstract bs0 consumeInsets(final bs0 insets);

    // The key under which this node provides its consumed insets.
    @Override
    public final Object 鷿() {
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
    }

    public void updateConsumedInsets() {
        // The consumed insets are recomputed from the base first, so the value published next is
        // current.
        this.consumedInsets = this.consumeInsets(this.baseInsets);
        ud2.覾(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new bgq(this, (byte) 0));
    }

    @Override
    public void 雥() {
        // Resets consumed to base without calling consumeInsets.
        this.consumedInsets = this.baseInsets;
        ud2.覾(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new bgq(this, (byte) 0));
    }

    @Override
    public final void 饔() {
        this.baseInsets = bi2.鷫;
    }

    @Override
    public void 馫() {
        // The ud2.鷯 call comes before updateConsumedInsets, so the recompute sees whatever that
        // call leaves in baseInsets.
        ud2.鷯(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new bgq(this, (byte) 1));
        this.updateConsumedInsets();
    }
}
