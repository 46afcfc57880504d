/*
 * Global-layout callback that, until the owning EllipsizedTextView is marked measured, rebuilds
 * its text and suffix layouts for the width available on each pass. It then posts a
 * LayoutPostRunnable built from this listener, so the values stored here are reachable from that
 * runnable.
 */
package unnamed;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final EllipsizedTextView owner;
    public final LayoutCallbackHost host;
    public final ViewGroup container;
    public final Context context;
    public final boolean expandable;
    public final boolean trimmed;
    public final boolean singleLine;

    @Override
    public final void onGlobalLayout() {
        final EllipsizedTextView self = this.owner;
        if (self.measured) {
            return;
        }
        // The width is capped at maxWidth, and padding is taken off both sides; for example, width
        // 500, maxWidth 400 and padding 16 give 368.
        final int availWidth = Math.min(self.getWidth(), self.maxWidth) - (self.padding * 2);
        // A zero or negative width, as happens before the view is sized, leaves the existing
        // layouts untouched.
        if (availWidth > 0) {
            self.textLayout = new StaticLayout(self.text, self.paint, availWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            if (self.suffix != null) {
                self.suffixLayout = new StaticLayout(self.suffix, self.suffixPaint, availWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            } else {
                // Cleared so that a suffix removed since the last pass is no longer drawn.
                self.suffixLayout = null;
            }
        }
        final LayoutPostRunnable runnable = new LayoutPostRunnable(this, (byte) 0);
        // Posted on every unmeasured pass, even when no layout was built.
        host.post(runnable);
    }

    public TextLayoutListener(EllipsizedTextView ellipsizedTextView, LayoutCallbackHost handler, ViewGroup group, Context context, boolean canExpand, boolean truncated, boolean compact) {
        this.owner = ellipsizedTextView;
        this.host = handler;
        this.container = group;
        this.context = context;
        this.expandable = canExpand;
        this.trimmed = truncated;
        this.singleLine = compact;
    }
}
