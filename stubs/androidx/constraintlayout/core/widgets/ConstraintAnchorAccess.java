/*
 * Access helper for ConstraintAnchor's package-private solver variable, for the copy of Optimizer.checkMatchParent
 * in unnamed.UiHelpers.measureWidgetSize (the library reads it through getSolverVariable(), sets it directly).
 */
package androidx.constraintlayout.core.widgets;

import androidx.constraintlayout.core.SolverVariable;

public final class ConstraintAnchorAccess {
    private ConstraintAnchorAccess() {
    }

    public static void setSolverVariable(ConstraintAnchor anchor, SolverVariable variable) {
        anchor.mSolverVariable = variable;
    }
}
