/*
 * Places a layout target during a layout pass. It reads an optional anchor offset and stores it on
 * the node's expandable state when that state is enabled. It then adds a resolved start offset and
 * a fixed delta, and places the target at that sum plus its origin. The scope is attached to the
 * target before placeAt is called.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class ScrollOffsetLambda extends LambdaBase implements Function1 {
    public final NodeState layout;
    public final ValueHolder4 anchorState;
    public final long startX;
    public final long startY;
    public final LayoutTarget density;
    public final long delta;
    public final AnimationUpdater animationSpec;

    public ScrollOffsetLambda(
            NodeState layout,
            FloatProvider anchorState,
            long unused,
            long startX,
            long startY,
            LayoutTarget density,
            long delta,
            AnimationUpdater animationSpec) {
        super(1);
        this.layout = layout;
        this.anchorState = anchorState;
        this.startX = startX;
        this.startY = startY;
        this.density = density;
        this.delta = delta;
        this.animationSpec = animationSpec;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutScope scope = (LayoutScope) obj;

        NodeState node = this.layout;
        ExpandableState expandableState = node.expandable;

        // Stays 0 when no anchor state is given, so the result then depends only on the resolver,
        // delta and origin.
        long anchor = 0L;
        ValueHolder4 anchorState = this.anchorState;
        if (anchorState != null) {
            LongValue longValue = (LongValue) anchorState.getValue();
            anchor = longValue.value;
        }

        expandableState.isEnabled();
        expandableState.isEnabled();

        long updated = LongValue.plus(anchor, 0L);

        boolean enabled = expandableState.isEnabled();
        if (enabled != false) {
            expandableState.lastUpdate = updated;
        }

        // Without a resolver the start coordinates are ignored and this term is 0; otherwise they
        // are resolved with ColorScheme2.Ltr.
        long resolved = 0L;
        Resolver resolver1 = node.resolver;
        if (resolver1 != null) {
            long startX = this.startX;
            long startY = this.startY;
            LayoutDirection defaultDirection = LayoutDirection.Ltr;
            resolved = resolver1.resolve(startX, startY, defaultDirection);
        }

        long combined = LongValue.plus(resolved, updated);

        // Adds the packed high and low 32-bit halves component-wise.
        long delta = this.delta;
        int xSum = (int)(combined >> 32) + (int)(delta >> 32);
        long xBits = ((long) xSum) << 32;
        // Example: combined with halves (3, 5) plus delta (1, 2) gives (4, 7); masking the low sum
        // stops a negative y from sign-extending into the x half.
        int ySum = (int)(combined & 0xFFFFFFFFL) + (int)(delta & 0xFFFFFFFFL);
        long yBits = ((long) ySum) & 0xFFFFFFFFL;
        long newDelta = xBits | yBits;

        LayoutTarget target = this.density;
        scope.attach(target);

        long origin = target.origin;
        long computedPosition = LongValue.plus(newDelta, origin);

        target.placeAt(computedPosition, 0.0F, this.animationSpec);

        return Unit.INSTANCE;
    }
}
