/*
 * Callable that fetches the composition for resId from CompositionCache using the view's context.
 * The view's cacheComposition flag is read at call time, not at construction, and decides whether
 * a cache key is built or null is passed.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

/**
 * Loads the resource for a view, with a cache key when caching is enabled.
 */
public final class CompositionLoader implements Callable {
  public final LottieAnimationView view;
  public final int resId;

  public CompositionLoader(LottieAnimationView view, int resId) {
    this.view = view;
    this.resId = resId;
  }

  @Override public final Object call() {
    if (view.cacheComposition) {
      Context context = view.getContext();
      return CompositionCache.fetch(resId, context, CompositionCache.getCacheKey(context, resId));
    }

    return CompositionCache.fetch(resId, view.getContext(), null);
  }
}
