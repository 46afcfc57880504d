/*
 * Composable lambda body that builds a modifier chain for one layout node and emits that node
 * around a content lambda. When the pass runs, the stored size, corner radius, shape and elevation
 * become a shape modifier, a remembered filter and pointer handler are appended, and the node is
 * created or reused and given its state, locals, key hash and modifier. onPointerEvent then runs
 * inside it.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerScopeLambda implements BinaryInvoker {
    public final Modifier modifier;
    public final ColorSpec layoutDirection;
    public final long packedSize;
    public final float cornerRadius;
    public final BorderStroke shape;
    public final float elevation;
    public final ComposableContent onPointerEvent;

    public PointerScopeLambda(Modifier step, ColorSpec direction,
                              long size, float corner, BorderStroke shape,
                              float elevation, ComposableContent handler) {
        this.modifier = step;
        this.layoutDirection = direction;
        this.packedSize = size;
        this.cornerRadius = corner;
        this.shape = shape;
        this.elevation = elevation;
        this.onPointerEvent = handler;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int flags = ((Integer) flagsObj).intValue();
        // Bit 0 of flags and whether bits 0–1 differ from 2 decide if this pass runs: for flags 2
        // the second argument is false.
        boolean execute = composer.shouldExecute((flags & 3) != 2, flags & 1);

        if (!execute) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        long cornerSize = ModifierFactory.computeSize(packedSize, cornerRadius, composer);

        // Elevation → px
        Density density = (Density) composer.consume(CompositionKeys.LOCAL_DENSITY);
        // Elevation is stored in density units and converted with the current LOCAL_DENSITY, so
        // the shape modifier receives pixels.
        float elevationPx = density.toPx(elevation);

        Modifier shapeModifier = ModifierFactory.create(
                modifier, layoutDirection, cornerSize, shape, elevationPx);

        // Filter + pointerInput
        Unit unitKey = Unit.INSTANCE;

        // Remembered slots are read back in call order, so the filter slot must stay before the
        // handler slot. On the first pass the sentinel makes it create and store the BufferHolder;
        // later passes reuse it.
        Object filterFn = composer.rememberedValue();
        if (filterFn == ComposerSentinels.EMPTY) {
            filterFn = new BufferHolder((byte) 12);
            composer.updateRememberedValue(filterFn);
        }

        Modifier filtered = CounterUtils.applyFilter(shapeModifier, false, (Function1) filterFn);

        Object handlerFn = composer.rememberedValue();
        if (handlerFn == ComposerSentinels.EMPTY) {
            handlerFn = PointerHandler.SECONDARY;
            composer.updateRememberedValue(handlerFn);
        }

        // The key is the constant Unit.INSTANCE, so it never differs between passes.
        Modifier pointerModifier = PointerInputModifiers.pointerInput(filtered, unitKey, (PointerInputEventHandler) handlerFn);

        StateHolder state = StateFactory.create(AlignmentKind.TOP_LEFT, true);
        int compositeKeyHash = Long.hashCode(composer.compositeKeyHash);
        CompositionLocalMap localMap = composer.currentCompositionLocalMap();
        Modifier materialized = ComposeUtils.rememberStableModifier(composer, pointerModifier);

        ComposeDebug.TRACE.getClass();
        composer.startReplaceGroup();

        // A new node is created only while the composer is inserting. On recomposition the
        // existing node is reused and only changed values are sent to it below.
        if (composer.inserting) {
            composer.createNode(NodeChain.NODE);
        } else {
            composer.useNode();
        }

        ChannelUtils.sendIfChanged(PolicyUtils.KEY_STATE, composer, state);
        ChannelUtils.sendIfChanged(PolicyUtils.KEY_LOCAL_MAP, composer, localMap);
        ChannelUtils.sendIfChanged(PolicyUtils.KEY_HASH, composer, compositeKeyHash);
        ChannelUtils.sendEmptyState(composer);
        ChannelUtils.sendIfChanged(PolicyUtils.KEY_MODIFIER, composer, materialized);

        // Call the final content
        this.onPointerEvent.invoke(composer, 0);

        // Closes the replace group opened above, after the content has emitted into the node.
        composer.end(true);
        return Unit.INSTANCE;
    }
}
