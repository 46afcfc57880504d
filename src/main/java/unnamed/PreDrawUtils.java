/*
 * Abstract base with onUpdate and an optional onSetup hook, plus static helpers for an emptiness
 * check and pre-draw callbacks.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;

public abstract class PreDrawUtils {
  public static void requireEmpty(List list) {
    Iterator it = list.iterator();
    // Any element makes it throw the error from EnumMappings.iteratorCastError; an empty list
    // passes.
    if (it.hasNext()) {
      throw EnumMappings.iteratorCastError(it);
    }
  }

  public static final void addPreDrawCallback(View view, Function1 function1) {
    // Runs once, on the view's next pre-draw, then removes itself (androidx OneShotPreDrawListener).
    OneShotPreDrawListener.add(view, () -> function1.invoke(view));
  }

  public abstract void onUpdate();

  public void onSetup() {
  }
}
