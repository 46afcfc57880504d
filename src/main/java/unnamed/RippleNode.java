/*
 * Draws press ripples and a fading circle for one node, with the ripple views borrowed from a
 * RippleContainerView shared through the view hierarchy. onTick records the measured origin,
 * updates the radius and replays queued interactions. handleInteraction either gives this node a
 * ripple from the container's pool, starts it and stores it as activeRipple, or finishes the
 * current one. draw paints content first, then the active ripple, then the rippleAlpha circle.
 * resolveRippleBounds caches the bounds from the tree and recomputes the radius whenever they
 * change, and onReset returns the ripple to the pool.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RippleNode extends DiffResult implements ReadObserverNode, ViewAware, LayoutAware, ScrollEventListener {
    public RippleContainerView container;
    public final InteractionSource density;
    public float radius;
    public final AnimationController rippleAlpha;
    public long rippleOrigin;
    public final ItemList interactions;
    public RippleEffect activeRipple;
    public final CloseBlock scope;
    public final AnimationController hoverAlpha;
    public ChartLogger highlight;
    public RippleBounds cachedSize;
    public boolean hasMeasured;

    public RippleNode(InteractionSource density, RippleBoundsSupplier scope) {
        this.density = density;
        this.scope = scope;
        rippleOrigin = 0L;
        interactions = new ItemList();
        rippleAlpha = Animatables.create(0.0f);
        hoverAlpha = Animatables.create(0.0f);
    }

    /**
     * Returns true only when measurement has happened and the computed radius differs from the
     * stored one, and in that case stores the new radius; callers use true to request a new layout
     * pass.
     */
    public final boolean updateSize(RippleBounds rippleBounds) {
        boolean changed = false;

        if (!hasMeasured) {
            return false;
        }

        Density density = DelegateUtils.getLayoutNode(this).density;
        float newRadius;
        if (Float.isNaN(rippleBounds.radius)) {
            boolean centered = rippleBounds.centered;
            long origin = rippleOrigin;

            // Splits rippleOrigin into its high and low 32-bit float halves and packs them back in
            // the same order before handing them to unpack.
            float width = Float.intBitsToFloat((int)(origin >> 32));
            float height = Float.intBitsToFloat((int)(origin & 0xFFFFFFFFL));

            // If unpack gives 40, the radius is 20, and a centered ripple adds density.toPx(10) to
            // that.
            newRadius = FloatEqualityUtils.unpack(
                    ((long)Float.floatToRawIntBits(height) & 0xFFFFFFFFL) |
                            ((long)Float.floatToRawIntBits(width) << 32)
            ) / 2.0f;

            if (centered) {
                newRadius += density.getDensity() * 10.0f;
            }
        } else {
            // An explicit radius is used directly and only converted to pixels.
            newRadius = density.getDensity() * rippleBounds.radius;
        }

        if (radius == newRadius) {
            changed = true;
        }

        boolean skip = !changed;
        if (!changed) {
            radius = newRadius;
        }

        return skip;
    }

    @Override
    public final void onObservedReadsChanged() {
        // Forces a new lookup so the cached bounds cannot hide a change in the tree.
        resolveRippleBounds(true);
    }

    public final void handleInteraction(Interaction interaction) {
        if (interaction instanceof PressInteraction.Press) {
            // Origin and radius are read before the container lookup, so the press starts with the
            // values from the last onTick.
            long origin = rippleOrigin;
            float radius = this.radius;

            RippleContainerView container = this.container;
            if (container == null) {
                Object node;
                ViewParent parent;
                // Walks up from the current LocalView until it reaches a ViewGroup, and raises an
                // error if a parent along the way is not a View.
                for (node = (View) WebViewSupport.readCompositionLocal(this, CompositionLocals.LOCAL_VIEW);
                     !(node instanceof ViewGroup);
                     node = parent) {
                    parent = ((View) node).getParent();
                    if (!(parent instanceof View)) {
                        StateErrors.raise("Couldn't find a valid parent for ", node,
                                ". Are you overriding LocalView and providing a View that is not attached to the view hierarchy?");
                        return;
                    }
                }

                ViewGroup parentView = (ViewGroup) node;
                int i = 0;
                int childCount = parentView.getChildCount();
                // Reuses a RippleContainerView already added to that group, so all nodes under it
                // share one pool and its maps.
                while (i < childCount) {
                    View childAt = parentView.getChildAt(i);
                    if (!(childAt instanceof RippleContainerView)) {
                        ++i;
                    } else {
                        container = (RippleContainerView) childAt;
                        break;
                    }
                }

                // Creates a container only when none exists and caches it on this node, so the
                // search runs once per node until the node is reset.
                if (container == null) {
                    container = new RippleContainerView(parentView.getContext());
                    parentView.addView(container);
                }

                this.container = container;
            }

            ArrayList activeRipples = container.activeRipples;
            TaggedHolder2 tagged = container.tagged;
            LinkedHashMap forward = (LinkedHashMap) tagged.first;
            LinkedHashMap forward2 = (LinkedHashMap) tagged.first;
            LinkedHashMap reverse = (LinkedHashMap) tagged.second;
            // The first map goes from node to ripple and the second from ripple to node; both are
            // updated together so each ripple has at most one owner.
            RippleEffect existingRipple = (RippleEffect) forward.get(this);
            if (existingRipple == null) {
                ArrayList freeRipples = container.freeRipples;
                // A ripple returned to the free list by onReset is taken first, and taking one
                // does not move nextIndex.
                existingRipple = (RippleEffect) (freeRipples.isEmpty() ? null : freeRipples.remove(0));
                if (existingRipple == null) {
                    // A new RippleEffect view is made only while nextIndex is beyond
                    // ArrayUtils.size(activeRipples); after that, existing ripples are handed out
                    // in turn.
                    if (container.nextIndex > ArrayUtils.lastIndex(activeRipples)) {
                        existingRipple = new RippleEffect(container.getContext());
                        container.addView(existingRipple);
                        activeRipples.add(existingRipple);
                    } else {
                        // Take the ripple over from the node that currently owns it
                        existingRipple = (RippleEffect) activeRipples.get(container.nextIndex);
                        // The evicted owner loses its activeRipple and gets a new layout pass, and
                        // both map entries for it are removed before the ripple is disposed and
                        // given to this node.
                        RippleNode previousOwner = (RippleNode) reverse.get(existingRipple);
                        if (previousOwner != null) {
                            previousOwner.activeRipple = null;
                            ComposeUiUtils.updateLayout(previousOwner);
                            RippleEffect ownedRipple = (RippleEffect) forward2.get(previousOwner);
                            if (ownedRipple != null) {
                                reverse.remove(ownedRipple);
                            }

                            forward2.remove(previousOwner);
                            existingRipple.dispose();
                        }
                    }

                    // Round-robin index: with maxRipples of 3 it runs 0, 1, 2, 0, and so on.
                    if (container.nextIndex < container.maxRipples - 1) {
                        ++container.nextIndex;
                    } else {
                        container.nextIndex = 0;
                    }
                }
                forward2.put(this, existingRipple);
                reverse.put(existingRipple, this);
            }

            RippleBounds bounds = resolveRippleBounds(false);

            float alpha;
            // Alpha is 0.1 for a CircleShape and 0 for any other shape; draw uses the same rule.
            if (bounds.shape instanceof CircleShape) {
                alpha = 0.10000000149011612f;
            } else {
                alpha = 0.0f;
            }

            existingRipple.animatePress(
                    (PressInteraction.Press) interaction,
                    bounds.centered,
                    origin,
                    Math.round(radius),
                    bounds.color.getColor(),
                    alpha,
                    new DispatchLambda2(this, (byte) 4)
            );
            // Stored so draw paints this ripple and so release events can finish it.
            activeRipple = existingRipple;
            ComposeUiUtils.updateLayout(this);
        } else if (interaction instanceof PressInteraction.Release) {
            RippleEffect current = activeRipple;
            if (current != null) {
                current.finish();
            }
        } else if (interaction instanceof PressInteraction.Cancel) {
            RippleEffect current = activeRipple;
            if (current != null) {
                current.finish();
            }
        }
    }

    @Override
    public final void onReset() {
        // Without a container this node never took a ripple, so only the local state below is
        // cleared.
        RippleContainerView container = this.container;
        if (container != null) {
            activeRipple = null;
            ComposeUiUtils.updateLayout(this);
            TaggedHolder2 tagged = container.tagged;
            // Disposes the owned ripple, removes it from both maps and puts it on the free list,
            // where the next press on any node sharing the container takes it first.
            RippleEffect ripple = (RippleEffect) ((LinkedHashMap) tagged.first).get(this);
            if (ripple != null) {
                ripple.dispose();
                LinkedHashMap forward = (LinkedHashMap) tagged.first;
                RippleEffect ownedRipple = (RippleEffect) forward.get(this);
                if (ownedRipple != null) {
                    ((LinkedHashMap) tagged.second).remove(ownedRipple);
                }

                forward.remove(this);
                container.freeRipples.add(ripple);
            }
        }

        // Clearing hasMeasured makes updateSize do nothing until the next onTick.
        highlight = null;
        cachedSize = null;
        hasMeasured = false;
        radius = 0.0f;
        rippleOrigin = 0L;
        interactions.clear();
    }

    @Override
    public final void onAttach() {
        // Brings the cached bounds up to date before the coroutine starts.
        resolveRippleBounds(false);
        CoroutineLauncher.launch(
                getCoroutineScope(),
                null,
                0,
                new CoroutineDispatchLambda(this, null, (byte) 29),
                3
        );
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onTick(long keyState) {
        // Must be set before updateSize, which returns false while the node is unmeasured.
        hasMeasured = true;
        rippleOrigin = PackedSizeUtils.toOrigin(keyState);

        RippleBounds bounds = resolveRippleBounds(false);
        if (updateSize(bounds)) {
            ComposeUiUtils.updateLayout(this);
        }

        // Interactions handled in list order, then the list is cleared so none is replayed on the
        // next tick.
        ItemList v = interactions;
        Object[] items = v.items;
        int size = v.size;
        for (int i = 0; i < size; i++) {
            handleInteraction((Interaction) items[i]);
        }

        v.clear();
    }

    @Override
    public final void draw(DrawScopeDelegate scope) {
        // Content is drawn first, so the ripple and circle appear on top of it.
        scope.drawContent();

        LayerDrawScope o = scope.layer;
        androidx.compose.ui.graphics.Canvas canvas = o.drawContext.getCanvas();

        RippleEffect current = activeRipple;
        if (current != null) {
            RippleBounds bounds = resolveRippleBounds(false);

            float alpha;
            if (bounds.shape instanceof CircleShape) {
                alpha = 0.10000000149011612f;
            } else {
                alpha = 0.0f;
            }

            // Brings the ripple up to date with the current origin, radius, color and alpha before
            // drawing it on the wrapped platform canvas.
            current.update(
                    rippleOrigin,
                    Math.round(radius),
                    bounds.color.getColor(),
                    alpha
            );
            Canvas canvas1 = CanvasUtils.canvas;
            Canvas canvas2 = ((androidx.compose.ui.graphics.AndroidCanvas) canvas).getInternalCanvas();
            current.draw(canvas2);
        }

        float value = ((Number) rippleAlpha.getValue()).floatValue();
        // The circle is drawn only while the animated alpha is above zero, with that alpha applied
        // to the bounds color.
        if (value > 0.0f) {
            RippleBounds bounds = resolveRippleBounds(false);

            long color = ColorConstants.withAlpha(value, bounds.color.getColor());
            if (bounds.centered) {
                long size = o.getSize();
                float width = Float.intBitsToFloat((int)(size >> 32));
                float height = Float.intBitsToFloat((int)(size & 0xFFFFFFFFL));

                ClipRectBlock graphicsLayer = o.graphicsLayer;
                long tracker = graphicsLayer.getTimeout();
                graphicsLayer.getListener().flush();

                // Bounds are set to the layer size before the centered circle is drawn, and the
                // finally block restores the layer even if drawing throws.
                try {
                    graphicsLayer.slot1.setBounds(0.0f, 0.0f, width, height, 1);
                    DrawScope.drawCircleAt(
                            scope,
                            color,
                            radius,
                            0L,
                            null,
                            124
                    );
                } finally {
                    EnumValues.restore(graphicsLayer, tracker);
                }
            } else {
                DrawScope.drawCircleAt(
                        scope,
                        color,
                        radius,
                        0L,
                        null,
                        124
                );
            }
        }

        if (((Number) hoverAlpha.getValue()).floatValue() > 0.0f) {
            Object newHighlight = highlight;
            // Created lazily, once, and kept until onReset clears it.
            if (newHighlight == null) {
                newHighlight = new ChartLogger(this);
            }
            highlight = (ChartLogger) newHighlight;
            androidx.compose.material.ripple.RippleAlpha bounds = resolveRippleBounds(false).size;
        }
    }

    /**
     * Unless force is true, a cached value is returned unchanged without a lookup. Otherwise a
     * dispatch through the tree fills the holder, and a result that differs from the cache updates
     * the radius and requests layout.
     */
    public final RippleBounds resolveRippleBounds(boolean force) {
        RippleBounds parent = cachedSize;
        boolean parentChanged = true;
        ListenerHolder holder = new ListenerHolder();
        if (!force && parent != null) {
            holder.value = parent;
            parentChanged = false;
        } else {
            FocusDispatch.dispatch(this, new DispatchingLambda(holder, this, (byte) 4));
            Object value = holder.value;
            boolean equal = DebugLog.equal(value == null ? null : (RippleBounds) value, parent);
            parentChanged = !equal;
        }
        Object result = holder.value;
        // The cache is replaced on every call, including with null when the dispatch found
        // nothing.
        cachedSize = result == null ? null : (RippleBounds) result;
        if (parentChanged) {
            updateSize(result == null ? null : (RippleBounds) result);
            ComposeUiUtils.updateLayout(this);
        }

        Object resolved = holder.value;
        return resolved == null ? null : (RippleBounds) resolved;
    }
}
