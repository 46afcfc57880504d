/*
 * Abstract base with onUpdate and an optional onSetup hook, plus static helpers for an emptiness
 * check and pre-draw callbacks.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;

public abstract class PreDrawUtils {
  public static final ByteValue DEFAULT_INSTANCE = new ByteValue((byte) 1);

  public static void requireEmpty(List list) {
    Iterator it = list.iterator();
    // Any element makes it throw the error from EnumMappings.iteratorCastError; an empty list
    // passes.
    if (it.hasNext()) {
      throw EnumMappings.iteratorCastError(it);
    }
  }

  public static final void addPreDrawCallback(View view, Function1 function1) {
    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
    if (viewTreeObserver != null) {
      PreDrawListener listener = new PreDrawListener(view, viewTreeObserver, function1);
      // A dead observer leaves the callback never attached, without any error.
      if (viewTreeObserver.isAlive()) {
        viewTreeObserver.addOnPreDrawListener(listener);
      }
    }
  }

  public abstract void onUpdate();

  public void onSetup() {
  }
}
