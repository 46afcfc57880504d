/*
 * Stand-in for androidx.fragment's internal SpecialEffectsController.Operation as TypedHolder2's copy
 * of its transition check (isVisibilityUnchanged) reads it: the fragment whose view the operation
 * moves (target) and the view state it ends in (expectedState: 0 removed, 2 visible, 3 gone,
 * 4 invisible).
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class ViewOperation {
    public final Fragment target;
    public final int expectedState;

    public ViewOperation(Fragment target, int expectedState) {
        this.target = target;
        this.expectedState = expectedState;
    }
}
