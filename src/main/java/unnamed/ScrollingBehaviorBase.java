/*
 * Lays a scrolling child out below an AppBarLayout header inside a CoordinatorLayout.
 * onMeasureChild gives a MATCH_PARENT or WRAP_CONTENT child the available height plus the header's
 * total scroll range, so it can fill the space once the bar scrolls away. onLayoutChild places the
 * child under the header's bottom and shifts it up by getOverlapOffset. childOffset keeps the
 * resulting gap. maxOffset starts at 0, which turns overlap off.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar$ScrollingViewBehavior;

import java.util.List;

/**
 * Base behavior that lays out its child below the first {@link AppBarLayout} dependency.
 */
public abstract class ScrollingBehaviorBase extends HeaderBehaviorBase {

  /**
   * Scratch rects reused on every layout pass: childRect is the space offered below the header,
   * outRect the gravity-placed result.
   */
  public final Rect childRect = new Rect();
  public final Rect outRect = new Rect();
  /**
   * Gap between the header's bottom and the child's top after gravity, before overlap; 0 when
   * there is no header.
   */
  public int childOffset = 0;
  /**
   * Upper bound in pixels for the overlap applied in onLayoutChild; 0 disables it.
   */
  public int maxOffset;

  public ScrollingBehaviorBase() {}

  public ScrollingBehaviorBase(int variant) {
    super(0);
  }

  @Override
  public final boolean onMeasureChild(CoordinatorLayout parent,
      View child,
      int parentWidthMeasureSpec,
      int widthUsed,
      int parentHeightMeasureSpec) {
    int childLpHeight = child.getLayoutParams().height;
    // Children with a fixed height skip this and fall through to false, so the parent measures
    // them normally.
    if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
        || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
      AppBarLayout header = AppBarLayout.ScrollingViewBehavior.ق(parent.齴(child));
      if (header != null) {
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        // A zero size in the spec falls back to the parent's current height, and then no insets
        // are added.
        if (availableHeight <= 0) {
          availableHeight = parent.getHeight();
        } else if (header.getFitsSystemWindows()) {
          // Account for any insets.
          ViewHost lastWindowInsets = parent.getLastWindowInsets();
          if (lastWindowInsets != null) {
            availableHeight += lastWindowInsets.getTopInset() + lastWindowInsets.getBottomInset();
          }
        }
        // Example: available 1000, scroll range 200, header height 300 gives 1200, then 900 once
        // the header height is subtracted. The SearchBar behavior keeps 1200 and moves the child
        // up by 300 instead.
        int height = availableHeight + header.getTotalScrollRange();
        int topInset = header.getMeasuredHeight();

        if (this instanceof SearchBar$ScrollingViewBehavior) {
          child.setTranslationY(-topInset);
        } else {
          child.setTranslationY(0);
          height -= topInset;
        }

        // Measure the child to account for its height.
        int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(
                        height,
                        childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                                ? View.MeasureSpec.EXACTLY
                                : View.MeasureSpec.AT_MOST);
        // MATCH_PARENT gets exactly this height, WRAP_CONTENT at most this height.
        parent.鷴(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec);
        return true;
      }
    }
    // Returning false leaves the measuring to the parent.
    return false;
  }

  @Override
  public final void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    List<View> dependencies = parent.齴(child);
    View header = AppBarLayout.ScrollingViewBehavior.ق(dependencies);
    if (header != null) {
      BehaviorLayoutParams lp = (BehaviorLayoutParams) child.getLayoutParams();

      // Offset the child so that it is below the app-bar (with any overlap)
      int left = parent.getPaddingLeft() + lp.leftMargin;
      // The rect starts at the header's bottom and extends header.getBottom() past the parent's
      // padded bottom, matching the extra height given during measuring.
      int top = header.getBottom() + lp.topMargin;
      int right = parent.getWidth() - parent.getPaddingRight() - lp.rightMargin;
      int bottom =
              header.getBottom() + parent.getHeight() - parent.getPaddingBottom() - lp.bottomMargin;
      childRect.set(left, top, right, bottom);
      final ViewHost parentInsets = parent.getLastWindowInsets();
      if (parentInsets != null
              && parent.getFitsSystemWindows()
              && !child.getFitsSystemWindows()) {
        // If we're set to handle insets but this child isn't, then it has been measured as if there
        // are no insets. We need to lay it out to match its measurement. Keep it in the middle.
        childRect.left += parentInsets.getLeftInset();
        childRect.right -= parentInsets.getRightInset();
      }

      // With no gravity set, the child is placed at top-start of the rect.
      int gravityRight = lp.gravity == Gravity.NO_GRAVITY ? (Gravity.TOP | Gravity.START) : lp.gravity;
      Gravity.apply(gravityRight, child.getMeasuredWidth(),
              child.getMeasuredHeight(), childRect, outRect, layoutDirection);

      final int overlap = getOverlapOffset(header);

      // Top and bottom move up by the same amount, so the child keeps its measured height.
      child.layout(outRect.left, outRect.top - overlap, outRect.right, outRect.bottom - overlap);
      // Taken from outRect before the overlap shift, so the overlap is not included.
      childOffset = outRect.top - header.getBottom();
    } else {
      // We didn't find a header, let's just let CoordinatorLayout do its thing
      parent.鱙(child, layoutDirection);
      childOffset = 0;
    }
  }

  /**
   * Returns the overlap scaled by how far the app bar has scrolled.
   */
  public final int getOverlapOffset(View dependency) {
    // With no maximum there is nothing to scale.
    if (maxOffset == 0) {
      return 0;
    }

    float ratio = 0.0f;

    // A dependency that is not an AppBarLayout leaves ratio at 0, so the overlap is 0.
    if (dependency instanceof AppBarLayout) {
      final AppBarLayout abl = (AppBarLayout) dependency;
      final int totalScrollRange = abl.getTotalScrollRange();
      final int preScrollDown = abl.getDownNestedPreScrollRange();
      final ChildBehavior behavior = ((BehaviorLayoutParams) abl.getLayoutParams()).behavior;
      final int offset;
      if (behavior instanceof AppBarLayout.BaseBehavior) {
        offset = ((AppBarLayout.BaseBehavior) behavior).ゼ();
      } else {
        offset = 0;
      }

      // During a pre-scroll down the offset is not used at all.
      if (preScrollDown == 0 || (totalScrollRange + offset) > preScrollDown) {
        // Example: a range of 200, no pre-scroll and an offset of -50 give ratio 1 + (-50/200) =
        // 0.75. With maxOffset 40 the overlap is 30, and an offset of -200 gives 0.
        final int availScrollRange = totalScrollRange - preScrollDown;

        if (availScrollRange != 0) {
          // Use a percentage of how much we've already scrolled
          ratio = 1f + ((float) offset / availScrollRange);
        }
      }
    }

    // The clamp keeps the result within 0..maxOffset even when the ratio goes above 1 or below 0.
    return RangeUtils.clamp((int) (ratio * maxOffset), 0, maxOffset);
  }
}
