/*
 * Callback that receives the NestedScrollView involved in a nested scroll.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public interface NestedScrollCallback {
    void onNestedScroll(NestedScrollView nestedScrollView);
}
