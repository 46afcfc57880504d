package unnamed;

import android.content.Context;
import android.view.View;

public final class MeasureTargetView extends View {
    /**
     * Must be set before the first measure pass, since onMeasure reads it without a null check.
     */
    public View measureTarget;

    /**
     * 1073741824 is View.MeasureSpec.EXACTLY. The width spec is passed through unchanged.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        // Height is forced to exactly match the target view's measured height.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(this.measureTarget.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
    }

    public void setMeasureTarget(View view) {
        this.measureTarget = view;
    }

    public MeasureTargetView(Context context) {
        super(context);
    }
}
