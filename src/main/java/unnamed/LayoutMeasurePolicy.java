/*
 * Measures single-line text for a layout node. It reuses the last layout result when the text,
 * style, placeholders, density, direction, paragraph options and width constraints all match, and
 * otherwise builds a new layout from the intrinsics held in the state's cache. When the chosen
 * result differs from the stored one, it is published into the banner state, handed to a callback
 * and applied. Under the selection conditions checked below, a task is also launched if the text
 * itself changed. The measured size is then reported with the first and last baselines as
 * alignment lines. Both measure and minIntrinsicWidth report "layoutIntrinsics must be called
 * first" and return null or 0 when the cache holds no intrinsics.
 */
package unnamed;

import java.util.List;

public final class LayoutMeasurePolicy implements StateHolder {

    public final BannerState state;
    public final SelectionState density;
    public final SourceMarker measureHelper;
    public final LaunchScope textStyle;
    public final InvokeCallback intrinsicsCache;
    public final TextFieldValueState placeables;
    public final UpdateHandler layoutCache;
    public final DensityScale density2;
    public final HandlerDispatcher layoutDirectionHolder;
    public final int maxLines;

    public LayoutMeasurePolicy(
            BannerState bannerState,
            SelectionState selectionState,
            SourceMarker sourceMarker,
            LaunchScope launchScope,
            InvokeCallback callback,
            TextFieldValueState params,
            UpdateHandler updateHandler,
            DensityScale densityScale,
            HandlerDispatcher dispatcher,
            int i
    ) {
        this.state = bannerState;
        this.density = selectionState;
        this.measureHelper = sourceMarker;
        this.textStyle = launchScope;
        this.intrinsicsCache = callback;
        this.placeables = params;
        this.layoutCache = updateHandler;
        this.density2 = densityScale;
        this.layoutDirectionHolder = dispatcher;
        this.maxLines = i;
    }

    /**
     * measure enters a nested snapshot before reading currentLayout. The finally block restores
     * the outer snapshot and its read observer even if the read throws, so later reads see the
     * caller's snapshot again.
     */
    @Override
    public final MeasureOutcome measure(MeasuringScope measureScope, List measurables, long j) {
        BannerState bannerState = this.state;
        SnapshotHandle snapshot = SnapshotOps.current();
        InvokeCallback readObserver = null;
        if (snapshot != null) {
            readObserver = snapshot.readObserver();
        }
        SnapshotHandle snapshot2 = SnapshotOps.enter(snapshot);
        FloatRangeTransform t;
        try {
            t = bannerState.currentLayout();
        } finally {
            SnapshotOps.restore(snapshot, snapshot2, readObserver);
        }
        // s is the previous result, null when no layout is stored yet. It is compared against the
        // final result further down to decide whether anything is published.
        LayoutResult s = (t != null) ? t.state : null;
        LayoutCacheHolder cache = bannerState.state;
        LayoutDirectionCompat layoutDirection = measureScope.getLayoutDirection();
        // When z is true, a reused layout must also match the measureBetween and layoutPart values
        // of the constraints, and a new layout may take its max width from measureBetween.
        boolean z = cache.useFallback;
        int maxWidth = Integer.MAX_VALUE;
        LayoutResult s3 = null;
        // Reuse the previous layout when all of its inputs are unchanged.
        do {
            // Each break abandons reuse and leaves s3 null, which sends control to the new-layout
            // branch below.
            if (s == null) break;
            TextLayoutHolder layout = s.layout;
            ParagraphParams r = s.params;
            StyledText text = (StyledText) cache.density;
            TextStyleSpec style = (TextStyleSpec) cache.measureHelper;
            List placeholders = (List) cache.placeables;
            DensityScale densityScale = (DensityScale) cache.textStyle;
            ParagraphOptions options = (ParagraphOptions) cache.intrinsicsCache;
            if (layout.state.isEmpty()) break;
            StyledText previousText = r.text;
            long l1 = r.maxLines;
            if (!StringResources.findFragment(previousText, text)) break;
            if (!r.style.isCurrentReference(style)) break;
            if (!StringResources.findFragment(r.placeholders, placeholders)) break;
            // The stored params must carry overflow Integer.MAX_VALUE and one line, which is
            // exactly what the new-layout branch stores. Otherwise a result built elsewhere is
            // never reused.
            if (r.overflow != Integer.MAX_VALUE) break;
            if (r.softWrap != z) break;
            if (r.maxLinesCount != 1) break;
            if (!StringResources.findFragment(r.density, densityScale)) break;
            if (r.layoutDirection != layoutDirection) break;
            if (!StringResources.findFragment(r.paragraphStyle, options)) break;
            // Only the minus values of the old and new constraints are compared here; the other
            // parts are compared only when z holds.
            if (LengthUnits.minus(j) != LengthUnits.minus(l1)) break;
            if (z) {
                if (LengthUnits.measureBetween(j) != LengthUnits.measureBetween(l1)) break;
                if (LengthUnits.layoutPart(j) != LengthUnits.layoutPart(l1)) break;
            }
            // The rebuilt params keep the old text, placeholders and settings but take the current
            // style object and the new constraints j, so the next comparison runs against the
            // latest inputs.
            StyledText currentText = r.text;
            TextStyleSpec textStyleSpec = (TextStyleSpec) cache.measureHelper;
            List previousPlaceholders = r.placeholders;
            int overflow = r.overflow;
            boolean softWrap = r.softWrap;
            int maxLinesCount = r.maxLinesCount;
            DensityScale previousDensity = r.density;
            LayoutDirectionCompat previousDirection = r.layoutDirection;
            ParagraphOptions previousOptions = r.paragraphStyle;
            ParagraphParams r2 = new ParagraphParams(
                    currentText,
                    textStyleSpec,
                    previousPlaceholders,
                    overflow,
                    softWrap,
                    maxLinesCount,
                    previousDensity,
                    previousDirection,
                    previousOptions,
                    j
            );
            // IntMath.pack of width and height are packed as the high and low 32 bits before
            // TextMath.fill combines them with j. For example, packed values 120 and 40 give (120L
            // << 32) | 40 = 515396075560.
            long l2 = TextMath.fill(
                    j,
                    ((((long) IntMath.pack(layout.width)) << 32) | (IntMath.pack(layout.height) & 0xffffffffL))
            );
            s3 = new LayoutResult(r2, layout, l2);
        } while (false);
        LayoutResult s2 = s3;
        if (s2 == null) {
            cache.updateSession(layoutDirection);
            // maxWidth stays Integer.MAX_VALUE unless z is true and LengthUnits.isEmpty(j) holds,
            // in which case measureBetween(j) supplies it. For example, with z false the bound
            // stays unlimited. When i already equals maxWidth, the intrinsics are not consulted;
            // otherwise the intrinsic value goes through RangeMath.clamp with i and maxWidth as
            // bounds.
            int i = LengthUnits.minus(j);
            if (z && LengthUnits.isEmpty(j)) {
                maxWidth = LengthUnits.measureBetween(j);
            }
            if (i != maxWidth) {
                IntrinsicsData intrinsics = (IntrinsicsData) cache.layoutCache;
                if (intrinsics != null) {
                    maxWidth = RangeMath.clamp(IntMath.pack(intrinsics.getIntrinsics()), i, maxWidth);
                } else {
                    ContinuationHelper.report("layoutIntrinsics must be called first");
                    return null;
                }
            }
            IntrinsicsData intrinsics2 = (IntrinsicsData) cache.layoutCache;
            if (intrinsics2 != null) {
                // The layout gets 0..maxWidth horizontally and 0..layoutPart(j) vertically, with
                // Integer.MAX_VALUE and 1 as its last arguments. This matches the params built
                // below, so the reuse checks can accept this result on the next pass.
                TextLayoutHolder layout = new TextLayoutHolder(
                        intrinsics2,
                        SizeUtils2.packConstraints(0, maxWidth, 0, LengthUnits.layoutPart(j)),
                        Integer.MAX_VALUE,
                        1
                );
                long l2 = TextMath.fill(
                        j,
                        ((((long) IntMath.pack(layout.width)) << 32) | (IntMath.pack(layout.height) & 0xffffffffL))
                );
                StyledText text = (StyledText) cache.density;
                TextStyleSpec style = (TextStyleSpec) cache.measureHelper;
                List placeholders = (List) cache.placeables;
                boolean useFallback = cache.useFallback;
                DensityScale densityScale = (DensityScale) cache.textStyle;
                ParagraphOptions options = (ParagraphOptions) cache.intrinsicsCache;
                ParagraphParams params = new ParagraphParams(
                        text,
                        style,
                        placeholders,
                        Integer.MAX_VALUE,
                        useFallback,
                        1,
                        densityScale,
                        layoutDirection,
                        options,
                        j
                );
                s2 = new LayoutResult(params, layout, l2);
            } else {
                ContinuationHelper.report("layoutIntrinsics must be called first");
                return null;
            }
        }
        // width is the high 32 bits and height the low 32 bits of the packed size, the inverse of
        // the packing above.
        long size = s2.size;
        int width = (int) (size >> 32);
        int height = (int) (size & 0xffffffffL);
        TextLayoutHolder layout = s2.layout;
        layout.state.isEmpty();
        // Everything in this block runs only when StringResources.findFragment rejects the pair of
        // previous and new results.
        if (!StringResources.findFragment(s, s2)) {
            LayoutAttachment attachment = t != null ? t.attachment : null;
            // The new wrapper carries over the previous attachment, or null when there was no
            // earlier layout.
            FloatRangeTransform t2 = new FloatRangeTransform(s2, attachment);
            ((LazyViewModel) bannerState.layoutState).setValue(t2);
            bannerState.started = false;
            SelectionState selectionState = this.density;
            // A task is launched only when all of these hold: selection is enabled and flagged,
            // the marker is active, both stored offsets have a nonzero x, and the state is
            // visible. The text must also differ from the previous result's text, which counts as
            // null when there was none.
            if (selectionState.isEnabled()
                    && selectionState.getFlag()
                    && ((ActiveSource) measureHelper).isActive()
                    && PackedOffset.isNonZero(((PackedOffset) ((LazyViewModel) bannerState.offset).getValue()).x)
                    && PackedOffset.isNonZero(((PackedOffset) ((LazyViewModel) bannerState.second).getValue()).x)
                    && bannerState.isVisible()) {
                ParagraphParams previousParams;
                StyledText previousText;
                if (s != null && (previousParams = s.params) != null) {
                    previousText = previousParams.text;
                } else {
                    previousText = null;
                }
                if (!StringResources.findFragment(previousText, s2.params.text)) {
                    HandlerDispatcher dispatcher = this.layoutDirectionHolder;
                    PackageTask task = new PackageTask(selectionState, dispatcher, null, (byte) 25);
                    CoroutineLauncher.launch(
                            this.textStyle,
                            null,
                            0,
                            task,
                            3
                    );
                }
            }
            // The callback receives the new result before PackageDbUris.apply runs with the state,
            // the params and the update handler.
            InvokeCallback callback = this.intrinsicsCache;
            callback.invoke(s2);
            PackageDbUris.apply(bannerState, this.placeables, this.layoutCache);
        }
        int lineValue = (this.maxLines != 1) ? 0 : IntMath.pack(layout.getLine(0));
        float baseline = this.density2.toDp(lineValue);
        CoroutineAction action = bannerState.layoutCache;
        DpValue dpValue = new DpValue(baseline);
        ((LazyViewModel) action).setValue(dpValue);
        // Both baselines are rounded to whole pixels (13.6 becomes 14) and reported under
        // Keys.FIRST and Keys.SECOND.
        Pair3[] alignmentLines = new Pair3[2];
        alignmentLines[0] = new Pair3(Keys.FIRST, Integer.valueOf(Math.round(s2.firstBaseline)));
        alignmentLines[1] = new Pair3(Keys.SECOND, Integer.valueOf(Math.round(s2.lastBaseline)));
        return measureScope.layout(width, height, CapacityHelper.of(alignmentLines), new PlaceAction((byte) 29));
    }

    /**
     * minIntrinsicWidth updates the cache session for the scope's layout direction and returns the
     * packed intrinsic value; list and i are not used.
     */
    @Override
    public final int minIntrinsicWidth(LayoutDirectionHolder scope, List list, int i) {
        BannerState bannerState = this.state;
        bannerState.state.updateSession(scope.getLayoutDirection());
        IntrinsicsData intrinsics = (IntrinsicsData) bannerState.state.layoutCache;
        if (intrinsics != null) {
            return IntMath.pack(intrinsics.getIntrinsics());
        }
        ContinuationHelper.report("layoutIntrinsics must be called first");
        return 0;
    }
}
