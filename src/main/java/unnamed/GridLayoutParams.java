/*
 * Layout params that add a column index and a row index to StackLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends StackLayoutParams {
    public int colIndex;
    public int rowIndex;

    public GridLayoutParams(int colIndex, int rowIndex) {
        // Both ints go to the superclass. This class's own indices start at -1 and 0 whatever is
        // passed, while the other constructors leave both at 0.
        super(colIndex, rowIndex);
        this.colIndex = -1;
        this.rowIndex = 0;
    }
    public GridLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GridLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public GridLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
