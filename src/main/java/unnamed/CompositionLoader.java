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
    if (LottieViews.isCacheComposition(view)) {
      Context context = view.getContext();
      return CompositionCache.fetch(resId, context, CompositionCache.getCacheKey(context, resId));
    }

    return CompositionCache.fetch(resId, view.getContext(), null);
  }

  /** A zipped (.lottie) animation parsed under cacheKey (null: not cached): LottieCompositionFactory.fromZipStreamSync. */
  public static ValueOrError fromZipStream(java.util.zip.ZipInputStream input, String cacheKey) {
    return toValueOrError(com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(input, cacheKey));
  }

  /** A JSON animation parsed under cacheKey (null: not cached): LottieCompositionFactory.fromJsonInputStreamSync. */
  public static ValueOrError fromJsonStream(java.io.InputStream input, String cacheKey) {
    return toValueOrError(com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(input, cacheKey));
  }

  private static ValueOrError toValueOrError(com.airbnb.lottie.LottieResult result) {
    return result.getException() != null ? new ValueOrError(result.getException()) : new ValueOrError(result.getValue());
  }
}
