/*
 * Shifts imageView vertically according to where anchorView sits inside its scrolling ancestor.
 * The handler registers for the anchor's attach events. On attach it subscribes to the view tree's
 * scroll and global-layout callbacks, and on detach it removes them. Every callback funnels into
 * updateTranslation, which finds the ancestor once and caches it. Each update compares the bounds
 * of the anchor and the ancestor, turns that into a 0–1 progress value, shapes it with the
 * interpolator and applies a negative translation of at most half the anchor's bottom coordinate.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.lorsaza.gphone.uninstaller.widget.VerticalParallaxImageView;

public final class ParallaxScrollHandler implements View.OnAttachStateChangeListener,
        ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnDrawListener {

    public final VerticalParallaxImageView anchorView;
    public final VerticalParallaxImageView imageView;
    public final Rect clipRect = new Rect();
    /**
     * Starts as the anchor's own translation and afterwards holds the last translation applied,
     * which the next update subtracts from the anchor's relative top.
     */
    public float baseTranslationY;
    public final ParallaxInterpolator interpolator = new ParallaxInterpolator((byte) 0);
    public ViewTreeObserver observer;
    public ViewGroup scrollParent;
    /**
     * Set on the first update even if nothing is found, so the search never repeats; scrollParent
     * stays null only when the anchor had no parent at that time, and every later update then
     * returns early.
     */
    public boolean parentResolved;

    public ParallaxScrollHandler(VerticalParallaxImageView anchorView, VerticalParallaxImageView imageView) {
        this.anchorView = anchorView;
        this.imageView = imageView;
        this.baseTranslationY = anchorView.getTranslationY();
        anchorView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onScrollChanged() { updateTranslation(); }

    @Override
    public void onGlobalLayout() { updateTranslation(); }

    @Override
    public void onDraw() { updateTranslation(); }

    @Override
    public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
        if (observer != null) {
            // isAlive is checked before each add because registering on a dead ViewTreeObserver
            // throws IllegalStateException.
            if (observer.isAlive()) observer.addOnScrollChangedListener(this);
            if (observer.isAlive()) observer.addOnGlobalLayoutListener(this);
        }
        updateTranslation();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (observer != null) {
            // The observer saved at attach time may have died since; the view's current observer
            // is then used for the removal.
            ViewTreeObserver vto = observer.isAlive() ? observer : v.getViewTreeObserver();
            if (vto != null && vto.isAlive()) vto.removeOnScrollChangedListener(this);
            RecordReflection.removeLayoutListener(v, observer, this);
        }
    }

    public final void updateTranslation() {
        View v = anchorView;
        if (!parentResolved) {
            parentResolved = true;
            ViewParent p = v.getParent();
            while (p != null) {
                // Stops at the first ancestor that is a ParallaxContainer, ScrollView or
                // AdapterView and not a HorizontalScrollView; if none matches, the topmost parent
                // is used.
                if ((p instanceof ParallaxContainer || p instanceof ScrollView || p instanceof AdapterView) && !(p instanceof HorizontalScrollView)) {
                    scrollParent = (ViewGroup) p;
                    break;
                }
                ViewParent next = p.getParent();
                if (next == null) {
                    scrollParent = (ViewGroup) p;
                    break;
                }
                p = next;
            }
        }

        if (scrollParent == null) return;

        Rect bounds = clipRect;
        ViewFinder3.computeBounds(bounds, v);
        int itemTop = bounds.top;
        int itemBottom = bounds.bottom;
        // When the anchor's top is at or above 0, or the container's top is not below it, the
        // method returns and the image keeps its last translation.
        if (itemTop <= 0) return;

        ViewFinder3.computeBounds(bounds, scrollParent);
        int containerTop = bounds.top;
        if (containerTop <= itemTop) return;

        ViewFinder3.computeBoundsRelative(scrollParent, v, bounds);
        float scrollDelta = bounds.top - baseTranslationY;
        float maxScroll = containerTop;
        // Example: a relative top of 150 with a base of 0 and a container top of 300 gives
        // progress 0.5; with an itemBottom of 400, the translation is minus the interpolated value
        // times 200.
        float progress = Math.max(0, Math.min(1, scrollDelta / maxScroll));
        float translationY = -(interpolator.getInterpolation(progress) * (itemBottom / 2f));
        baseTranslationY = translationY;
        imageView.setTranslationY(translationY);
    }
}
