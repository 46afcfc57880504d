/*
 * The app's sticky-header grid: the served StickyGridHeaders 1.0.1 view plus the later library's
 * setHeadersIgnorePadding. When set, section headers (the stickied one and those in the list) span
 * the grid's full width while the items keep the horizontal padding. 1.0.1 lays headers out from
 * getPaddingLeft()/getPaddingRight() only inside dispatchDraw (GridView itself reads the padding
 * fields), so those two read 0 for the length of that call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class StickyGridView extends StickyGridHeadersGridView {
    private boolean headersIgnorePadding;
    private boolean drawingHeaders;

    public StickyGridView(Context context) {
        super(context);
    }

    public StickyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadersIgnorePadding(boolean ignore) {
        this.headersIgnorePadding = ignore;
        invalidate();
    }

    public boolean getHeadersIgnorePadding() {
        return this.headersIgnorePadding;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        this.drawingHeaders = this.headersIgnorePadding;
        try {
            super.dispatchDraw(canvas);
        } finally {
            this.drawingHeaders = false;
        }
    }

    @Override
    public int getPaddingLeft() {
        return this.drawingHeaders ? 0 : super.getPaddingLeft();
    }

    @Override
    public int getPaddingRight() {
        return this.drawingHeaders ? 0 : super.getPaddingRight();
    }
}
