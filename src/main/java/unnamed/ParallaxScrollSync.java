package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.lorsaza.gphone.uninstaller.widget.VerticalParallaxImageView;

// Syncs the translation of a VerticalParallaxImageView with the scroll position of its enclosing scroll container
public final class ParallaxScrollSync implements View.OnAttachStateChangeListener, ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnDrawListener {

    // The view used as the reference for vertical position
    public final VerticalParallaxImageView anchorView;

    // The view whose translation is driven by the scroll
    public final VerticalParallaxImageView parallaxView;

    // The last computed Y offset of the parallax view
    public float offsetY;

    // The enclosing scroll container (ScrollView, ListView, RecyclerView, etc.)
    public ViewGroup scrollParent;

    // Set to true after scrollParent is resolved (or proven to not exist)
    public boolean parentResolved;

    // Observer of the anchor's view tree for scroll/layout callbacks
    public ViewTreeObserver observer;

    // Reusable rect to avoid allocation on every scroll event
    public final Rect tmpRect = new Rect();

    // Interpolator shaping the parallax motion
    public final FastOutLinearInInterpolator interpolator = new FastOutLinearInInterpolator();

    public ParallaxScrollSync(VerticalParallaxImageView anchor, VerticalParallaxImageView parallax) {
        anchorView = anchor;
        parallaxView = parallax;
        // Starts from the anchor's current translation.
        offsetY = anchor.getTranslationY();
        // Scroll and layout listeners are added only once the anchor is attached.
        anchor.addOnAttachStateChangeListener(this);
    }

    // ViewTreeObserver callbacks
    @Override
    public final void onDraw() {
        updateParallax();
    }

    @Override
    public final void onGlobalLayout() {
        updateParallax();
    }

    @Override
    public final void onScrollChanged() {
        updateParallax();
    }

    // OnAttachStateChangeListener callbacks

    @Override
    public final void onViewAttachedToWindow(View view) {
        // register scroll and layout listeners once attached
        ViewTreeObserver observer = view.getViewTreeObserver();
        // Kept so that detaching removes the listeners from the same observer.
        this.observer = observer;
        if (observer != null) {
            // A dead observer rejects listeners with IllegalStateException, so it is checked
            // first.
            if (observer.isAlive()) {
                observer.addOnScrollChangedListener(this);
            }
            observer = this.observer;
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(this);
            }
        }
        // Positions the view right away instead of waiting for the first scroll.
        updateParallax();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // remove listeners to prevent leaks
        ViewTreeObserver o = observer;
        if (o == null) {
            return;
        }
        // Removing from a dead observer throws, so the view's current observer is used instead.
        if (!o.isAlive()) {
            // fallback: use the view's own tree observer
            o = view.getViewTreeObserver();
        }
        if (o != null && o.isAlive()) {
            o.removeOnScrollChangedListener(this);
        }
        Trace2.removeLayoutListener(view, observer, this);
    }

    // Parallax logic

    public final void updateParallax() {
        // The scroll parent is looked up only once. Later reparenting is not picked up.
        if (!parentResolved) {
            parentResolved = true;
            // walk up the view tree to find the nearest scroll container
            ViewParent vp = anchorView.getParent();
            while (vp != null) {
                if ((vp instanceof ScrollingView || vp instanceof ScrollView || vp instanceof AdapterView) // HorizontalScrollView don't need to sync
                        && !(vp instanceof HorizontalScrollView)) {
                    scrollParent = (ViewGroup)vp;
                    break;
                }

                ViewParent parent = vp.getParent();
                if (parent == null) {
                    // reached the root without finding a suitable scroll container, use it as a fallback
                    scrollParent = (ViewGroup)vp;
                    break;
                }
                vp = parent;
            }
        }
        // With no parent found, this method never moves the view.
        if (scrollParent == null) {
            return;
        }

        Rect rect = tmpRect;
        ViewFinder2.getGlobalRect(rect, anchorView);
        int tly = rect.top;
        int bry = rect.bottom;
        // only while the anchor top is positive and above the scroll parent's top
        if (tly <= 0) {
            return;
        }

        ViewFinder2.getGlobalRect(rect, scrollParent);
        int ph = rect.top;
        if (ph <= tly) {
            return;
        }

        // fraction of the anchor's offset within the scroll parent, relative to the parent's top
        ViewFinder2.getDescendantRect(scrollParent, anchorView, rect);
        // Example: top 200 in the parent, offsetY 0 and parent top 800 give 0.25. The fraction is
        // clamped to [0, 1].
        float f = rect.top;
        f = Math.max(0, Math.min(1, (f - offsetY) / (float)ph));
        // At a fraction of 1 the translation is minus half the anchor's bottom, e.g. bottom 600
        // gives -300.
        f = -(interpolator.getInterpolation(f) * (bry / 2f));
        // Stored so the next call measures relative to this offset.
        offsetY = f;
        parallaxView.setTranslationY(f);
    }
}
