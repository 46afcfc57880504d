/*
 * Holds a size, a layout parameter and a content lambda, and when invoked with a Composer renders
 * a Glance lazy list, a lazy vertical grid or a size box around that content, chosen by variant.
 * The first constructor serves the list and the grid and takes an Alignment. The second
 * constructor fixes variant 2 and stores a SizeMode in the same field.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.appwidget.SizeBoxKt;
import androidx.glance.appwidget.SizeMode;
import androidx.glance.appwidget.lazy.LazyListKt;
import androidx.glance.appwidget.lazy.LazyVerticalGridKt;
import androidx.glance.layout.Alignment;

public final class LayoutComposer implements fml {
    public final int variant;
    /**
     * Holds an Alignment for variants 0 and 1 and a SizeMode for any other variant; invoke casts
     * it to match the variant, so a mismatched pairing throws ClassCastException.
     */
    public final Object alignmentOrMode;
    public final long size;
    public final fml content;

    public LayoutComposer(long size, Alignment alignment, ComposableLambdaImpl composableLambdaImpl, int flags, int variant) {
        this.variant = variant;
        this.size = size;
        this.alignmentOrMode = alignment;
        // The content is stored as fml, and invoke casts it back to ComposableLambdaImpl only for
        // the list and grid variants.
        this.content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        fml lambda = this.content;
        des unit = des.欞;
        long j = this.size;
        Object param = this.alignmentOrMode;
        // For example, variant 1 built with the first constructor renders a lazy vertical grid
        // with the stored size, Alignment and content.
        switch (i) {
            case 0:
                LazyListKt.孌(j, (Alignment) param, (ComposableLambdaImpl) lambda, (Composer) obj, RecomposeScopeImplKt.欞(385));
                return unit;
            case 1:
                LazyVerticalGridKt.孌(j, (Alignment) param, (ComposableLambdaImpl) lambda, (Composer) obj, RecomposeScopeImplKt.欞(385));
                return unit;
            default:
                // The size box takes the SizeMode last and gets the content as plain fml, so the
                // second constructor can accept any fml.
                SizeBoxKt.欞(RecomposeScopeImplKt.欞(1), j, lambda, (Composer) obj, (SizeMode) param);
                return unit;
        }
    }

    public LayoutComposer(int flags, long size, fml lambda, SizeMode sizeMode) {
        this.variant = 2;
        this.alignmentOrMode = sizeMode;
        this.size = size;
        this.content = lambda;
    }
}
