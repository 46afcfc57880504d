/*
 * Records, for the start and end sides of a flow layout, the measurable used for overflow and a
 * packed index computed from the constraints. equals treats any two instances as equal, and
 * hashCode and toString return fixed values whatever the fields hold. getOverflowInfo chooses
 * between the stored start and end info according to BitUtils.overflowKind(2).
 */
package unnamed;

public final class FlowOverflowState {
    public FlowMeasurable endMeasurable;
    public MeasuredPlaceable startPlaceable;
    public MeasuredPlaceable endPlaceable;
    public OverflowInfo endInfo;
    public FlowMeasurable startMeasurable;
    public OverflowInfo startInfo;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlowOverflowState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return SchemaBuilder.combine(0, BitUtils.overflowKind(2) * 31, 31) + Integer.hashCode(0);
    }

    public final String toString() {
        return "FlowLayoutOverflowState(type=Clip, minLinesToShowCollapse=0, minCrossAxisSizeToShowCollapse=0)";
    }

    public final void updateMeasurables(FlowMeasurable measurable, FlowMeasurable measurable2, long j) {
        // The constraints are adjusted once and shared by both sides.
        long constraints = ConstraintUtils.adjust(1, j);
        // A null side keeps its earlier info, measurable and placeable unchanged.
        if (measurable != null) {
            int findIndex = measurable.findIndex(LengthUnits.toSize(constraints));
            // Packs the found index together with whether that index ends a line into one value.
            this.startInfo = new OverflowInfo(OverflowInfo.pack(findIndex, measurable.isLineEnd(findIndex)));
            this.startMeasurable = measurable;
            // The placeable is cleared whenever a new measurable is recorded, so an earlier
            // placeable is not paired with it.
            this.startPlaceable = null;
        }
        if (measurable2 != null) {
            int findIndex2 = measurable2.findIndex(LengthUnits.toSize(constraints));
            this.endInfo = new OverflowInfo(OverflowInfo.pack(findIndex2, measurable2.isLineEnd(findIndex2)));
            this.endMeasurable = measurable2;
            this.endPlaceable = null;
        }
    }

    public final OverflowInfo getOverflowInfo(int i, boolean z, int i2) {
        // The kind always comes from the constant 2. Kinds 0 and 1 give null. Kind 2 gives
        // startInfo only when z is true. Kind 3 gives startInfo when z is true, and otherwise
        // endInfo if both i+1 and i2 are non-negative. Any other kind throws.
        int overflowKind = BitUtils.overflowKind(2);
        if (overflowKind == 0 || overflowKind == 1) {
            return null;
        }
        if (overflowKind != 2) {
            if (overflowKind != 3) {
                BranchErrors.throwDefaultError();
                return null;
            }
            // For example, i=-1 makes i+1 equal 0, so endInfo is returned when i2 is at least 0.
            // With i=-2 the result is null.
            return z ? this.startInfo : ((i + 1) < 0 || i2 < 0) ? null : this.endInfo;
        } else if (z) {
            return this.startInfo;
        } else {
            return null;
        }
    }
}
