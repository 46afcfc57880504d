/*
 * Delivers a view's size to a callback. The size task runs at once when the view is already laid
 * out with positive width and height; otherwise a global layout listener is registered to run it
 * later.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

public final class ViewTarget extends LayoutCallbackHost {
    public final View view;

    /**
     * A null view is rejected through NullChecks.fail and the constructor throws.
     */
    public ViewTarget(View view, String firstText, String secondText) {
        super(firstText, secondText);
        if (view != null) {
            this.view = view;
            return;
        }
        NullChecks.fail("Given null view to target");
        throw null;
    }

    @Override // unnamed.LayoutCallbackHost
    public final void getSize(LayoutPostRunnable layoutPostRunnable) {
        TaggedRunnable sizeTask = new TaggedRunnable(this, layoutPostRunnable, (byte) 11, false);
        WeakHashMap weakHashMap = ContentCommitter.viewAnimators;
        View view = this.view;
        if (view.isLaidOut() && view.getWidth() > 0 && view.getHeight() > 0) {
            sizeTask.run();
        } else {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new LayoutListener(viewTreeObserver, view, sizeTask));
        }
    }
}
