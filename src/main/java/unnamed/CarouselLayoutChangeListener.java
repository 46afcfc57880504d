/*
 * Schedules a carousel update whenever the observed view changes size.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {

  public final CarouselLayoutManager manager;

  public CarouselLayoutChangeListener(CarouselLayoutManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onLayoutChange(
          View v,
          int left,
          int top,
          int right,
          int bottom,
          int oldLeft,
          int oldTop,
          int oldRight,
          int oldBottom) {
    // Moves that keep width and height are ignored, e.g. (0,0,100,50) to (10,0,110,50) posts
    // nothing.
    if ((right - left == oldRight - oldLeft) && (bottom - top == oldBottom - oldTop)) {
      return;
    }

    // Posting runs the update code 8 on the view's thread after the current layout callback
    // returns.
    v.post(new CarouselUpdateTask(manager, (byte) 8));
  }
}
