/*
 * The constructor reference ::EmittableIgnoreResult of Glance's IgnoreResult() composable
 * (ComposeUtils.renderPlaceholder: GlanceNode(factory = ::EmittableIgnoreResult, update = {})), as
 * kotlinc compiles it: a FunctionReferenceImpl (a KFunction) whose invoke builds the node.
 */
package unnamed;

import androidx.glance.appwidget.EmittableIgnoreResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PlaceholderBlock extends FunctionReferenceImpl implements Function0 {
    public static final PlaceholderBlock INSTANCE = new PlaceholderBlock();

    private PlaceholderBlock() {
        super(0, EmittableIgnoreResult.class, "<init>", "<init>()V", 0);
    }

    @Override
    public Object invoke() {
        return new EmittableIgnoreResult();
    }
}
