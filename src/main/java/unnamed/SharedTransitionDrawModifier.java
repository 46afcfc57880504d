/*
 * Draws shared-transition elements over this node's own content. measure hands back the child's
 * size unchanged, and attach and detach refresh this node's observation of the state's
 * observedState. draw paints each element's layer after the content. Elements are kept sorted by
 * z-index, and the sort runs again only when the state's sort version changes. An enabled element
 * gets a layer created once from the owner's graphics context. The layer is drawn at the element's
 * target bounds, and it is scaled and offset only while the element's expandable state is active
 * and attached.
 */
package unnamed;

public final class SharedTransitionDrawModifier extends DiffResult implements MeasuringNode, ViewAware, DrawingNode, LayoutMarker {
    /**
     * Shared state that holds the element list and the sort counters; it must be set before
     * onAttach, which dereferences it.
     */
    public SharedTransitionState layoutNode;

    @Override // unnamed.MeasuringNode
    public final SampleStream measure(DecoderBuffer decoderBuffer, Measurable measurable, long constraints) {
        final MeasuredPlaceable placeable;
        final int width;
        // The child is measured with the incoming constraints, and its width and height become
        // this node's size, so the modifier never changes layout size.
        placeable = measurable.measure(constraints);
        width = placeable.width;
        final int height = placeable.height;
        return decoderBuffer.layout(width, height, EmptyMap.INSTANCE, new LayoutLambda2(decoderBuffer, this, placeable, (byte) 1));
    }

    @Override
    public final void onAttach() {
        // The node registers with the state first and then refreshes its observation of
        // observedState.
        this.layoutNode.register();
        NodeUpdates.refresh(this, this.layoutNode.observedState);
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onDetach() {
        // Detach refreshes the same observation but does not call register again.
        NodeUpdates.refresh(this, this.layoutNode.observedState);
    }

    @Override // unnamed.DrawingNode
    public final void draw(DrawScopeDelegate scope) {
        // Content is drawn first so every shared element paints on top of it.
        scope.drawContent();
        final SharedTransitionState state = this.layoutNode;
        // The owner must be an InvalidatableView or this cast throws; its graphics context
        // supplies any new layers.
        LayerProvider graphicsContext = ((InvalidatableView) NodeOwners.ownerOf(this)).getGraphicsContext();
        DrawingContext canvas = scope.drawScope.drawContext;
        ItemList elements = state.sharedElements;
        int version = state.sortVersion.getIntValue();
        // The sort is skipped on repeated draws while sortVersion equals lastSortedVersion.
        if (state.lastSortedVersion != version) {
            ComparatorByName comparatorByName = ElementOrder.COMPARATOR;
            int size = elements.size;
            // Insertion sort of the shared elements by z-index.
            for (int i2 = 1; i2 < size; i2++) {
                // Breaking on compare <= 0 keeps the sort stable: z-indices [2,1,1] become
                // [1,1,2], with the two 1s still in their first order.
                Object obj = elements.get(i2);
                int i3;
                for (i3 = i2 - 1; i3 >= 0; i3--) {
                    SharedElementEntry previous = (SharedElementEntry) elements.get(i3);
                    SharedElementEntry current = (SharedElementEntry) obj;
                    if (Float.compare(ZIndexes.zIndexOf(previous), ZIndexes.zIndexOf(current)) <= 0) {
                        break;
                    }
                    elements.set(i3 + 1, elements.get(i3));
                }
                // After the inner loop i3 sits one slot below the insertion point, for example -1
                // when obj is the smallest so far, so incrementing gives the slot to fill.
                i3++;
                elements.set(i3, obj);
            }
            // Recording the version means the next draw skips sorting until sortVersion changes.
            state.lastSortedVersion = version;
        }
        // Only the first size slots of the backing array hold live entries.
        Object[] content = elements.content;
        int count = elements.size;
        for (int i4 = 0; i4 < count; i4++) {
            final SharedElementEntry entry = (SharedElementEntry) content[i4];
            boolean enabled = entry.isEnabled();
            ValueHolder layerHolder = entry.layer;
            // A layer is created only for enabled entries and only once, since an existing value
            // is kept; a disabled entry with a layer is still skipped below by the second
            // isEnabled check.
            if (enabled) {
                androidx.compose.runtime.MutableState layerState = (androidx.compose.runtime.MutableState) (Object) layerHolder;
                if ((Size2) layerState.getValue() == null) {
                    layerState.setValue(graphicsContext.createLayer());
                }
            }
            Size2 value = (Size2) ((androidx.compose.runtime.MutableState) (Object) layerHolder).getValue();
            if (value != null) {
                // An element whose target bounds have no rect is not drawn this frame.
                FloatRect rect = entry.sharedElement().boundsSource.targetBounds().getRect();
                if (rect != null && entry.isEnabled()) {
                    long topLeft = rect.getTopLeft();
                    // topLeft packs two float bit patterns, x in the high 32 bits and y in the low
                    // 32.
                    float x = Float.intBitsToFloat((int) (topLeft >> 32));
                    float y = Float.intBitsToFloat((int) (topLeft & 4294967295L));
                    ExpandableState expandableState = entry.expandableState();
                    Extent sourceCoordinates = expandableState != null ? expandableState.coordinates : null;
                    Extent targetCoordinates = entry.sharedElement().layoutHolder.coordinates;
                    // Missing target coordinates raise an illegal-state error, and the return
                    // stops this draw if that call comes back.
                    if (targetCoordinates == null) {
                        Preconditions.throwIllegalState("Error: Uninitialized LayoutCoordinates. Please make sure when using the SharedTransitionScope composable function, the modifier passed to the child content is being used, or use SharedTransitionLayout instead.");
                        return;
                    }
                    // Scale 1 and a zero offset are the defaults whenever there is no expandable
                    // state, or it is inactive, or either coordinate set is detached.
                    float scale = 1.0f;
                    float offsetX;
                    float offsetY;
                    if (expandableState != null) {
                        AnimationConfig3 animationConfig3 = expandableState.animation;
                        if (expandableState.isActive() && sourceCoordinates != null && sourceCoordinates.isAttached() && targetCoordinates.isAttached()) {
                            // The animated scale is applied only while scaleEnabled holds true.
                            if ((Boolean) ((androidx.compose.runtime.MutableState) (Object) (ValueHolder) animationConfig3.scaleEnabled).getValue()) {
                                scale = ((FloatSource) animationConfig3.scale).getFloatValue();
                            }
                            // The base passed to offsetBetween is the animated offset when
                            // offsetEnabled is true, otherwise Duration2.DEFAULT.
                            final long base = (Boolean) ((androidx.compose.runtime.MutableState) (Object) (ValueHolder) animationConfig3.offsetEnabled).getValue() ? ((Duration2) ((androidx.compose.runtime.MutableState) (Object) (ValueHolder) animationConfig3.offset).getValue()).packedValue : Duration2.DEFAULT;
                            long offset = CoordinateMath.offsetBetween(sourceCoordinates, targetCoordinates, base);
                            offsetX = Float.intBitsToFloat((int) (offset >> 32));
                            offsetY = Float.intBitsToFloat((int) (offset & 4294967295L));
                        } else {
                            offsetY = 0.0f;
                            offsetX = 0.0f;
                        }
                    } else {
                        offsetY = 0.0f;
                        offsetX = 0.0f;
                    }
                    // The clip path is optional; when it is null the layer is drawn unclipped.
                    final Path2 clipPath = entry.clipPath;
                    ((AtomicHolder) canvas.transform).translate(0.0f, 0.0f);
                    try {
                        // Scale around the computed offset, optionally clip, then draw the layer at the element's position.
                        long pivot = ((long) Float.floatToRawIntBits(offsetX) << 32) | (Float.floatToRawIntBits(offsetY) & 4294967295L);
                        // The saved size and canvas state are restored in the finally block, so
                        // the scale and any clip are undone even if drawing throws.
                        long savedSize = canvas.getSize();
                        canvas.getCanvas().save();
                        try {
                            ((AtomicHolder) canvas.transform).scale(scale, scale, pivot);
                            if (clipPath != null) {
                                // A nested save for the clip lets the clip be popped before the
                                // outer restore removes the scale.
                                long savedSize2 = canvas.getSize();
                                canvas.getCanvas().save();
                                try {
                                    ((DrawingContext) ((AtomicHolder) canvas.transform).drawContext).getCanvas().clipPath(clipPath);
                                    ((AtomicHolder) canvas.transform).translate(x, y);
                                    try {
                                        // The translate and the matching negative translate in
                                        // finally leave the transform unchanged for the next
                                        // element.
                                        LayerDrawing.drawLayer(scope, value);
                                    } finally {
                                        ((AtomicHolder) canvas.transform).translate(-x, -y);
                                    }
                                } finally {
                                    canvas.getCanvas().restore();
                                    canvas.setSize(savedSize2);
                                }
                            } else {
                                ((AtomicHolder) canvas.transform).translate(x, y);
                                try {
                                    LayerDrawing.drawLayer(scope, value);
                                } finally {
                                    ((AtomicHolder) canvas.transform).translate(-x, -y);
                                }
                            }
                        } finally {
                            // Restore order mirrors save order: the inner clip state is already
                            // popped, and this pops the scaled state.
                            canvas.getCanvas().restore();
                            canvas.setSize(savedSize);
                        }
                    } finally {
                        ((AtomicHolder) canvas.transform).translate(-0.0f, -0.0f);
                    }
                }
            }
        }
    }
}
