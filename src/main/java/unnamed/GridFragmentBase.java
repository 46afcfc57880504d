/*
 * A grid-list fragment base that uses a ScrollGridView with a FastScrollController attached. It
 * adds a hidden message TextView beneath the list container, and posts delayed refresh tasks on
 * its container view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public abstract class GridFragmentBase extends GridListFragment {

  public TextView messageView;

  @Override
  public GridView createGridView() {
    ScrollGridView gridView = new ScrollGridView(this.getActivity());
    gridView.scrollController = new FastScrollController(gridView);
    return gridView;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    View listContainer = root.findViewById(16711682);
    // The message view is added only when the container is a LinearLayout; otherwise messageView
    // stays null, and code using it must check for that.
    if (listContainer instanceof LinearLayout) {
      FragmentActivity activity = this.getActivity();
      TextView textView = new TextView(activity);
      textView.setGravity(17);
      textView.setTextSize(2, 18.0F);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
      params.setMargins(0, DisplayUtil.dpToPxInt(8.0F), 0, 0);
      ((ViewGroup) listContainer).addView(textView, params);
      this.messageView = textView;
      textView.setVisibility(8);
    }

    return root;
  }

  public final void postDelayedUpdate(int flags) {
    this.prepareRefresh();
    View view = this.containerView;
    // Runs prepareRefresh now and posts DelayedTask kind 12 after 250 ms. The cast requires the
    // subclass to be a GridFragment, and containerView must already be set.
    view.postDelayed(new DelayedTask((GridFragment) this, view, (byte) 12, false), 250L);
  }
}
