/*
 * A function object with two behaviours, chosen by the constructor through the variant field, that
 * share five generic fields. Variant 0 takes an AnimatedProperties argument and sets its initial,
 * mid and end values and its duration, using the toggle state when enabled and the two float
 * holders when not. Variant 1 takes a pointer offset and first clears the ClearableState or
 * refreshes the refresh target. It then either places a collapsed range at the mapped index or
 * passes the offset to the selection. Both variants return UnitResult.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class ToggleStateUpdater implements UnaryFunction {
    // 0 updates the animated properties; 1 handles a pointer event on the field state
    public final byte variant;
    /**
     * Holds the ToggleHolder in variant 0 and the BannerState in variant 1. Likewise source holds
     * the duration CloseBlock or the ClearableState, primary holds the scale holder or the
     * SelectionState, and secondary holds the alpha holder or the IndexMapper.
     */
    public final Object receiver;
    public final Object source;
    public final boolean enabled;
    public final Object primary;
    public final Object secondary;

    public ToggleStateUpdater(BannerState banner, ClearableState clearable, boolean enabled, SelectionState selection, IndexMapper mapper) {
        super();
        this.variant = 1;
        this.receiver = banner;
        this.source = clearable;
        this.enabled = enabled;
        this.primary = selection;
        this.secondary = mapper;
    }

    @Override
    public final Object invoke(Object argument) {
        byte kind = this.variant;
        UnitResult result = UnitResult.INSTANCE;
        Object second = this.secondary;
        Object first = this.primary;
        boolean isEnabled = this.enabled;
        Object helper = this.source;
        Object owner = this.receiver;
        switch(kind) {
            case 0: {
                MutableState state = ((ToggleHolder) owner).state;
                CloseBlock durationProvider = (CloseBlock) helper;
                ValueHolder4 scaleHolder = (ValueHolder4) first;
                ValueHolder4 alphaHolder = (ValueHolder4) second;
                AnimatedProperties animation = (AnimatedProperties) argument;
                float mid = 0.8F;
                float end = 1.0F;
                // When disabled, the initial value is the current scale. When enabled, it is 1.0
                // if the toggle state is true and 0.8 otherwise.
                animation.setInitial(!isEnabled ? ((Number) scaleHolder.getValue()).floatValue()
                        : ((Boolean) ((androidx.compose.runtime.MutableState) (Object) state).getValue()).booleanValue() ? 1.0F : 0.8F);
                // When disabled, mid is the current scale. When enabled, it is 1.0 if the toggle
                // state is true and otherwise stays at 0.8.
                if (!isEnabled) {
                    mid = ((Number) scaleHolder.getValue()).floatValue();
                } else if ((Boolean) ((androidx.compose.runtime.MutableState) (Object) state).getValue()) {
                    mid = 1.0F;
                }
                animation.setMid(mid);
                // When disabled, end is the alpha holder's value. When enabled, it is 1.0 if the
                // state is true and 0.0 otherwise. Example: enabled with a false state gives 0.8,
                // 0.8 and 0.0.
                if (!isEnabled) {
                    end = ((Number) alphaHolder.getValue()).floatValue();
                } else if (!(Boolean) ((androidx.compose.runtime.MutableState) (Object) state).getValue()) {
                    end = 0.0F;
                }
                animation.setEnd(end);
                animation.setDuration(((Duration2) durationProvider.invoke()).value);
                return result;
            }
            default: {
                BannerState banner = (BannerState) owner;
                ClearableState clearable = (ClearableState) helper;
                SelectionState selection = (SelectionState) first;
                IndexMapper mapper = (IndexMapper) second;
                PointerOffset offset = (PointerOffset) argument;
                // When not visible, the clearable state is cleared; when visible, the refresh
                // target is refreshed if one is set.
                if (!banner.isVisible()) {
                    ClearableState.clear(clearable);
                } else {
                    Refreshable refreshTarget = banner.refreshTarget;
                    if (refreshTarget != null) {
                        ((RefreshHandle) refreshTarget).refresh();
                    }
                }

                // Nothing more happens unless the banner is visible and this updater is enabled.
                if (banner.isVisible() && isEnabled) {
                    // Outside the Selection load state, the position is mapped through the
                    // transform and then the IndexMapper. A snapshot with the collapsed range
                    // index..index is passed to onLoadSuccess, and the load state moves to Cursor
                    // if the host text is not empty. In the Selection state, the offset goes
                    // straight to the selection instead.
                    if (banner.getLoadState() != LoadState.Selection) {
                        FloatRangeTransform transform = banner.getAdSizeSpec();
                        // With no transform, the pointer event makes no further change.
                        if (transform != null) {
                            long position = offset.value;
                            TaggedHolder2 request = banner.adRequest;
                            StateUpdater update = banner.onLoadSuccess;
                            int index = mapper.indexFor(transform.indexOf(position, true));
                            update.invoke(TextSnapshot.withRange((TextSnapshot) request.first, null, UiHelpers4.packRange(index, index), 5));
                            if (((TextBuffer) banner.adHost.content).text.length() > 0) {
                                ((androidx.compose.runtime.MutableState) (Object) banner.loadState).setValue(LoadState.Cursor);
                            }
                        }
                    } else {
                        selection.select(offset);
                    }
                }
                return result;
            }
        }
    }

    public ToggleStateUpdater(boolean enabled, ToggleHolder holder, CloseBlock durationProvider, FloatValueHolder scale, FloatValueHolder alpha) {
        super();
        this.variant = 0;
        this.enabled = enabled;
        this.receiver = holder;
        this.source = durationProvider;
        this.primary = scale;
        this.secondary = alpha;
    }
}
