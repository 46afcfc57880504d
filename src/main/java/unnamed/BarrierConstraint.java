/*
 * A layout barrier that sits on one side of a group of child widgets, at the outermost of their
 * edges plus a margin. resolveBarrier tries to place it directly once every participating child is
 * resolved on its axis. Otherwise updateConstraints adds one inequality per child to the linear
 * system and keeps the barrier between its parent's edges. The resolved flag links the two: it is
 * set by resolveBarrier and cleared again once updateConstraints has fixed the position. Other
 * barriers read it through isResolvedHorizontal and isResolvedVertical.
 */
package unnamed;

import java.util.HashMap;

public final class BarrierConstraint extends GraphNode {
    public int barrierType = 0; // 0 left, 1 right, 2 top, 3 bottom
    public boolean allowsGoneWidgets = true;
    public int margin = 0;
    /**
     * Set only by resolveBarrier and consumed, then reset, by updateConstraints.
     */
    public boolean resolved = false;

    @Override
    public final void copyFrom(LayoutWidget src, HashMap map) {
        // The type, gone-widget rule and margin are copied; resolved is left as it is on this
        // object.
        super.copyFrom(src, map);
        BarrierConstraint srcBarrier = (BarrierConstraint) src;
        barrierType = srcBarrier.barrierType;
        allowsGoneWidgets = srcBarrier.allowsGoneWidgets;
        margin = srcBarrier.margin;
    }

    @Override
    public final String toString() {
        // Produces "[Barrier] name {a, b}" from this barrier's debug name and its children's
        // names, in child order.
        String debugName = this.debugName;
        debugName = StringUtils3.append(new StringBuilder("[Barrier] "), debugName, " {");
        for (int i = 0; i < childCount; i++) {
            LayoutWidget widget = children[i];
            if (i > 0) {
                debugName = debugName.concat(", ");
            }
            debugName = new StringBuilder(debugName).append(widget.debugName).toString();
        }
        debugName += "}";
        return debugName;
    }

    /**
     * A barrier always counts as visible, so another barrier that skips gone widgets still
     * includes it.
     */
    @Override
    public final boolean isVisible() {
        return true;
    }

    /**
     * Types 0 and 1 (left, right) map to 0, types 2 and 3 (top, bottom) map to 1, and any other
     * value to -1.
     */
    public final int getBarrierSide() {
        switch (barrierType) {
            case 0:
            case 1:
                return 0;
            case 2:
            case 3:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * First checks that every child taking part is resolved on the barrier's axis. With
     * allowsGoneWidgets false, invisible children are ignored in both loops. With no children the
     * method returns false even though nothing was unresolved.
     */
    public final boolean resolveBarrier() {
        boolean allSolved = true;
        for (int i = 0; i < childCount; i++) {
            LayoutWidget child = children[i];
            if (!allowsGoneWidgets && !child.isVisible()) {
                continue;
            }
            switch (barrierType) {
                case 0:
                case 1:
                    if (!child.isResolvedHorizontal()) {
                        allSolved = false;
                    }
                    break;
                case 2:
                case 3:
                    if (!child.isResolvedVertical()) {
                        allSolved = false;
                    }
                    break;
                default:
                    break;
            }
        }
        if (allSolved && childCount > 0) {
            int barrierPosition = 0;
            boolean firstVisibleWidget = true;
            // anchor type codes: 2 left, 3 top, 4 right, 5 bottom
            for (int i = 0; i < childCount; i++) {
                LayoutWidget child = children[i];
                if (!allowsGoneWidgets && !child.isVisible()) {
                    // skip widgets that may not take part in the barrier
                    continue;
                }
                // The first participating child seeds the position, so the starting 0 never wins
                // the min or max. For example, a left barrier with child left edges 40, 25 and 60
                // takes 25. A right barrier over right edges 40, 25 and 60 takes 60.
                if (firstVisibleWidget) {
                    firstVisibleWidget = false;
                    switch (barrierType) {
                        case 0: {
                            barrierPosition = child.getAnchor(2).getFinalValue();
                            break;
                        }
                        case 1: {
                            barrierPosition = child.getAnchor(4).getFinalValue();
                            break;
                        }
                        case 2: {
                            barrierPosition = child.getAnchor(3).getFinalValue();
                            break;
                        }
                        case 3: {
                            barrierPosition = child.getAnchor(5).getFinalValue();
                            break;
                        }
                        default:
                            // do nothing
                    }
                }
                switch (barrierType) {
                    case 0:
                        barrierPosition = Math.min(barrierPosition,
                                child.getAnchor(2).getFinalValue());
                        break;
                    case 1:
                        barrierPosition = Math.max(barrierPosition,
                                child.getAnchor(4).getFinalValue());
                        break;
                    case 2:
                        barrierPosition = Math.min(barrierPosition,
                                child.getAnchor(3).getFinalValue());
                        break;
                    case 3:
                        barrierPosition = Math.max(barrierPosition,
                                child.getAnchor(5).getFinalValue());
                        break;
                    default:
                        // do nothing
                }
            }

            // The margin is added for every side, so a left barrier at 25 with margin 8 lands at
            // 33. If every child was skipped as gone, no seed was taken and the result is just the
            // margin.
            barrierPosition += margin;

            // The barrier collapses to zero size at the computed position on its own axis.
            switch (barrierType) {
                case 0:
                case 1:
                    setHorizontalBounds(barrierPosition, barrierPosition);
                    break;
                default:
                    setVerticalBounds(barrierPosition, barrierPosition);
            }
            resolved = true;
            return true;
        }
        return false;
    }

    @Override
    public final void updateConstraints(LinearSystem system, boolean simplify) {
        // The anchors array is rebuilt so index 0 is left, 1 right, 2 top and 3 bottom, matching
        // barrierType. anchors[barrierType], here and on each child, then picks the barrier's
        // side. Every anchor gets a solver variable before any check, so they exist even when the
        // method returns early.
        anchors[0] = left;
        anchors[2] = top;
        anchors[1] = right;
        anchors[3] = bottom;
        for (ConstraintAnchor a : anchors) {
            a.solverVariable = system.createObjectVariable(a);
        }

        // An unknown type leaves the variables created but adds no constraints.
        if (barrierType < 0 || barrierType >= 4) {
            return;
        }

        ConstraintAnchor barrierAnchor = anchors[barrierType];

        // A barrier already resolved, or resolvable now, is pinned at its position and no child
        // inequalities are added.
        if (!resolved) { // try to place the barrier directly from its resolved children
            resolveBarrier();
        }
        if (resolved) {
            // The flag is cleared once the position is fixed, so the next pass evaluates the
            // barrier again.
            resolved = false;
            switch (barrierType) {
                case 0:
                case 1:
                    system.addFixedValue(left.solverVariable, xPosition);
                    system.addFixedValue(right.solverVariable, xPosition);
                    break;
                case 2:
                case 3:
                    system.addFixedValue(top.solverVariable, yPosition);
                    system.addFixedValue(bottom.solverVariable, yPosition);
                    break;
            }
            return;
        }
        // Looks for a participating child that stretches to match constraints on the barrier's
        // axis and is anchored on both sides along it.
        boolean hasMatchConstraintWidgets = false;
        for (int i = 0; i < childCount; i++) {
            LayoutWidget child = children[i];
            if (!allowsGoneWidgets && !child.isVisible()) { // we don't allow child not visible, next
                continue;
            }
            switch (barrierType) {
                case 0:
                case 1: {
                    if (child.dimensionBehaviours[0] == DimensionBehaviour.MATCH_CONSTRAINT) {
                        if (child.left.target != null && child.right.target != null) {
                            hasMatchConstraintWidgets = true;
                        }
                    }
                    break;
                }
                case 2:
                case 3: {
                    if (child.dimensionBehaviours[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                        if (child.top.target != null && child.bottom.target != null) {
                            hasMatchConstraintWidgets = true;
                        }
                    }
                    break;
                }
            }
        }
        boolean barrierAnchorConnected = left.isConnected() || right.isConnected();
        boolean hBarrierAnchorConnected = top.isConnected() || bottom.isConnected();
        // With no such stretching child, and the barrier itself connected on its axis, the
        // per-child connection uses strength code 5 instead of 4.
        boolean isNoneOfATarget = false;
        switch (barrierType) {
            case 0:
            case 1:
                isNoneOfATarget = !hasMatchConstraintWidgets && barrierAnchorConnected;
                break;
            case 2:
            case 3:
                isNoneOfATarget = !hasMatchConstraintWidgets && hBarrierAnchorConnected;
                break;
        }
        int type = 4;
        type = isNoneOfATarget ? 5 : type;
        for (int i = 0; i < childCount; i++) {
            LayoutWidget child = children[i];
            if (!allowsGoneWidgets && !child.isVisible()) { // we don't allow child not visible, next
                continue;
            }
            SolverVariable widgetAnchorValue = system.createObjectVariable(child.anchors[barrierType]);
            child.anchors[barrierType].solverVariable = widgetAnchorValue;
            // now we need to find out the margin to use
            int margin = 0;
            // A child's own margin counts only when that side of the child targets this barrier;
            // otherwise it is 0.
            ConstraintAnchor target = child.anchors[barrierType].target;
            if (target != null && target.owner == this) {
                margin = child.anchors[barrierType].margin;
            }
            switch (barrierType) {
                // For left and top, the barrier is kept lower than each child's anchor, with the
                // margin term this.margin minus the child's margin. For example, with 8 and 3 that
                // gives 5.
                case 0:
                case 2: {
                    SolverVariable target1 = barrierAnchor.solverVariable;
                    int margin2 = this.margin - margin;
                    LinearRow row = system.createRow();
                    SolverVariable slack1 = system.createSlackVariable();
                    slack1.kind = 0;
                    row.addLowerThan(target1, widgetAnchorValue, slack1, margin2);
                    system.addConstraint(row);
                    break;
                }

                // For right and bottom, the barrier is kept greater than each child's anchor, with
                // the margin term this.margin plus the child's margin. With 8 and 3 that gives 11.
                case 1:
                case 3: {
                    SolverVariable target1 = barrierAnchor.solverVariable;
                    int margin2 = this.margin + margin;
                    LinearRow row = system.createRow();
                    SolverVariable slack1 = system.createSlackVariable();
                    slack1.kind = 0;
                    row.addGreaterThan(target1, widgetAnchorValue, slack1, margin2);
                    system.addConstraint(row);
                    break;
                }
            }
            // Besides the inequality, each child's anchor is connected to the barrier with the
            // combined margin at the chosen strength.
            system.connect(barrierAnchor.solverVariable, widgetAnchorValue, this.margin + margin, type);
        }
        // Ties the opposite side of the barrier to its active side, giving it zero extent. Also
        // relates the active side to both of the parent's edges on that axis.
        switch (barrierType) {
            case 0: {
                system.connect(right.solverVariable, left.solverVariable, 0, 8);
                system.connect(left.solverVariable, parent.right.solverVariable, 0, 4);
                system.connect(left.solverVariable, parent.left.solverVariable, 0, 0);
                break;
            }
            case 1: {
                system.connect(left.solverVariable, right.solverVariable, 0, 8);
                system.connect(left.solverVariable, parent.left.solverVariable, 0, 4);
                system.connect(left.solverVariable, parent.right.solverVariable, 0, 0);
                break;
            }
            case 2: {
                system.connect(bottom.solverVariable, top.solverVariable, 0, 8);
                system.connect(top.solverVariable, parent.bottom.solverVariable, 0, 4);
                system.connect(top.solverVariable, parent.top.solverVariable, 0, 0);
                break;
            }
            case 3: {
                system.connect(top.solverVariable, bottom.solverVariable, 0, 8);
                system.connect(top.solverVariable, parent.top.solverVariable, 0, 4);
                system.connect(top.solverVariable, parent.bottom.solverVariable, 0, 0);
                break;
            }
        }
    }

    /**
     * Both axes report the same flag, so a barrier counts as resolved on either axis once its
     * position has been fixed.
     */
    @Override
    public final boolean isResolvedHorizontal() {
        return resolved;
    }

    @Override
    public final boolean isResolvedVertical() {
        return resolved;
    }
}
